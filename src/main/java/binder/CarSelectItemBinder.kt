/*
 * Shows one car option of the travel-confirm list as a TextView from the shared item layout, with
 * the car title as text, its selection as the view's selected state, and taps sent to the callback
 * passed in.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import listitem.TravelConfirmItems
import me.drakeet.multitype.ItemViewBinder

/** A car chip of the travel-confirm dialog; a tap hands the item to onClick. */
class CarSelectItemBinder(private val onClick: (TravelConfirmItems.CarSelectItem) -> Unit) :
    ItemViewBinder<TravelConfirmItems.CarSelectItem, CarSelectItemBinder.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.sfc_travel_confirm_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: TravelConfirmItems.CarSelectItem) {
        holder.text.text = item.carItem.title
        /**
         * isSelected is nullable; only true selects the view, so null shows it unselected.
         */
        holder.text.isSelected = item.isSelected == true
        holder.text.setOnClickListener { onClick(item) }
    }
}
