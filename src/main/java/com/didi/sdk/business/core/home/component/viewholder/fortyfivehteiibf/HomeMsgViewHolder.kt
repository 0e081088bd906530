package com.didi.sdk.business.core.home.component.viewholder.fortyfivehteiibf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/** The home list's message card (types 3, 20, 5 and 6): a tap on the card or on its button opens where that leads. */
class HomeMsgViewHolder(itemView: View) : JumpMsgViewHolder(itemView) {

    private val button = itemView.findViewById<View>(R.id.hh_home_msg_card_button)!!

    override fun refresh(msgHH: HomeMsg) {
        itemView.setOnClickListener { performCardClick(msgHH) }
        button.setOnClickListener { performButtonClick(msgHH) }
    }

    companion object {

        private val LAYOUT_ID = R.layout.hh_home_layout_msg_card

        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HomeMsgViewHolder {
            val contentView = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeMsgViewHolder(contentView)
        }
    }
}
