/*
 * Car rows keep a nullable selection flag, while seat rows always hold true or false.
 */
package listitem

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/** Rows of the travel-confirm dialog. */
object TravelConfirmItems {
    class CarSelectItem(val carItem: ConfirmInfo.CarItem, var isSelected: Boolean?)

    class SeatSelectItem(val seatCount: Int, var isSelected: Boolean)
}
