/*
 * Inflates the travel-confirm layout and finds every view by id while constructing, with nested
 * holders for the header and footer views. requireViewById throws when an id is missing, so a
 * layout mismatch fails inside inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R

/** Inflates sfc_travel_confirm and holds its views. */
class SfcTravelConfirmBinding private constructor(val root: View) {

    class Header(root: View) {
        val divider: View = root.requireViewById(R.id.divider)
        val titleText: TextView = root.requireViewById(R.id.title_text)
    }

    class Footer(root: View) {
        val confirmButton: TextView = root.requireViewById(R.id.confirm_button)
    }

    val header = Header(root)
    val footer = Footer(root)
    val carRecyclerView: RecyclerView = root.requireViewById(R.id.car_recycler_view)
    val seatRecyclerView: RecyclerView = root.requireViewById(R.id.seat_recycler_view)
    val seatInfoText: TextView = root.requireViewById(R.id.seat_info_text)

    companion object {
        // Inflated without a parent, so the root's own layout params are dropped until the caller
        // attaches root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SfcTravelConfirmBinding(inflater.inflate(R.layout.sfc_travel_confirm, null, false))
    }
}
