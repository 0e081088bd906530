/*
 * Binds a service-notice card: the message's title and content go into the card's msg_title and
 * msg_content text views.
 */
package com.peltelin.driver.message.holder

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.Msg
import com.peltelin.driver.R

/** The message-box card of a service notice. */
class ServiceNoticeHolder(itemView: View, val callBack: ICardFactory.ViewHolderCallBack) : Holder(itemView) {

    /**
     * Both views are looked up again on every bind; requireViewById throws if the card layout
     * lacks either id.
     */
    override fun bind(msg: Msg) {
        itemView.requireViewById<TextView>(R.id.msg_title).text = msg.title
        itemView.requireViewById<TextView>(R.id.msg_content).text = msg.content
    }
}
