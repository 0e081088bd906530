/*
 * Base view holder for message rows in the home list. bind checks the item type, casts its data to
 * HomeMsg and passes it to the subclass's refresh. Subclasses call the click helpers, which pass
 * the message to MsgClickHandler with a jump type code and then report statistics under "home".
 */
package com.didi.sdk.business.core.home.component.viewholder.fortyfivehteiibf

import android.view.View
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItems
import com.didi.sdk.business.core.home.util.StatisticsUtil
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.handler.MsgClickHandler

abstract class JumpMsgViewHolder(itemView: View) : HHHomeListAdapter.BaseHolder(itemView) {
    private val jumpBottomType = 1
    /**
     * Codes passed as handleClick's third argument: 2 for button clicks, 3 for card clicks.
     */
    private val jumpButtonType = 2
    private val jumpCardType = 3

    // Only message item types are bound; any other type fails fast in debug builds.
    final override fun bind(itemData: HomeItems.Item, position: Int) {
        // Accepts types 3, 20, 5 and 6; in release builds any other type simply skips refresh.
        if(itemData.type != 3 && itemData.type != 20 && itemData.type != 5 && itemData.type != 6) {
            if(BusinessApi.getInstance().isDebug) {
                throw IllegalStateException(("The type(" + itemData.type + ") mismatch, expect type is " + 3 + " or 6 or " + 5).toString())
            }
        } else {
            // Assumes every accepted type carries a HomeMsg; any other payload throws
            // ClassCastException in all builds.
            val msgHH = itemData.data as HomeMsg
            refresh(msgHH)
        }
    }


    /**
     * Called from bind once per accepted item, so subclasses fill their views from msgHH here.
     */
    abstract fun refresh(msgHH: HomeMsg)


    /**
     * Hands the click to MsgClickHandler before reporting the message's statistics content;
     * overrides should keep both steps.
     */
    protected open fun performButtonClick(msgHH: HomeMsg) {
        MsgClickHandler.handleClick(this.itemView.context, msgHH, jumpButtonType)
        StatisticsUtil.report("home", msgHH.mStatisticsContent)
    }

    protected open fun performCardClick(msgHH: HomeMsg) {
        MsgClickHandler.handleClick(this.itemView.context, msgHH, jumpCardType)
        StatisticsUtil.report("home", msgHH.mStatisticsContent)
    }
}
