package com.didi.sdk.business.core.msg.handler

import android.content.Context
import com.didi.sdk.business.api.AppNavigator
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/** Opens what a message click leads to: the card's url for a card click (3), else the button's. */
object MsgClickHandler {
    private const val JUMP_CARD = 3

    @JvmStatic
    fun handleClick(context: Context, msg: HomeMsg, clickType: Int): Boolean {
        val url = if (clickType == JUMP_CARD) msg.mCardJumpUrl else msg.mButtonJumpUrl
        return AppNavigator.getInstance().openUrl(context, url)
    }
}
