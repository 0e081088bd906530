/*
 * Binds one seat count of the travel-confirm list to the same TextView layout the car options use,
 * showing the number and its selection state, while the minimum passed in decides which cells stay
 * enabled.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import listitem.TravelConfirmItems
import me.drakeet.multitype.ItemViewBinder

/** A seat-count cell; counts below minPCount are disabled, a tap on another hands it to onClick. */
class SeatSelectItemBinder(private val minPCount: Int, private val onClick: (TravelConfirmItems.SeatSelectItem) -> Unit) :
    ItemViewBinder<TravelConfirmItems.SeatSelectItem, SeatSelectItemBinder.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.sfc_travel_confirm_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: TravelConfirmItems.SeatSelectItem) {
        holder.text.text = item.seatCount.toString()
        holder.text.isSelected = item.isSelected
        /**
         * Example: with minPCount 2, the cell for 1 is disabled and the cells for 2 or more stay
         * enabled.
         */
        holder.text.isEnabled = item.seatCount >= minPCount
        /**
         * Set on every bind, so a recycled view reports the item it now shows.
         */
        holder.text.setOnClickListener { onClick(item) }
    }
}
