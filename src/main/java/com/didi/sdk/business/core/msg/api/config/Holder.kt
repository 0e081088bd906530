package com.didi.sdk.business.core.msg.api.config

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.msg.api.model.Msg

/** A message-center card in the message list. */
abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Shows the message on the card. */
    abstract fun bind(msg: Msg)
}
