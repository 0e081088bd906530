package com.didi.sdk.business.core.msg

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.model.Msg

/** The message list: each message shown by the card the factory makes for its type; a type without a card is left out. */
internal class MsgListAdapter(private val factory: ICardFactory?) : RecyclerView.Adapter<Holder>(),
    ICardFactory.ViewHolderCallBack {
    private var msgs: List<Msg> = emptyList()
    private val hasCard = HashMap<Int, Boolean>()

    /** Shows the messages that have a card and gives them back. */
    fun setMsgs(parent: ViewGroup, all: List<Msg>): List<Msg> {
        msgs = all.filter { msg ->
            hasCard.getOrPut(msg.type) { factory?.createCard(parent, msg.type, this) != null }
        }
        notifyDataSetChanged()
        return msgs
    }

    override fun getItemViewType(position: Int) = msgs[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        factory!!.createCard(parent, viewType, this)!!

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(msgs[position])

    override fun getItemCount() = msgs.size
}
