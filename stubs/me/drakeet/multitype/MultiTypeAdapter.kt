// Stand-in for MultiType's MultiTypeAdapter (me.drakeet:multitype, not on Maven Central): a RecyclerView adapter that hands each item to the binder registered for its class.
package me.drakeet.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MultiTypeAdapter(var items: List<Any> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemViewBinder<*, *>>()

    fun <T> register(clazz: Class<out T>, binder: ItemViewBinder<T, *>) {
        val index = classes.indexOf(clazz)
        if (index >= 0) {
            binders[index] = binder
        } else {
            classes.add(clazz)
            binders.add(binder)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = classes.indexOfFirst { it.isInstance(item) }
        // A missing binder throws IllegalArgumentException here, unlike MultiType's
        // BinderNotFoundException; this takes the first registered class the item belongs to,
        // where MultiType first looks for its exact class.
        require(index >= 0) { "no binder registered for ${item.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (binders[getItemViewType(position)] as ItemViewBinder<Any, RecyclerView.ViewHolder>)
            .onBindViewHolder(holder, items[position])
    }
}
