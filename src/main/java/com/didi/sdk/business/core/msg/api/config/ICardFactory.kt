package com.didi.sdk.business.core.msg.api.config

import android.view.ViewGroup

/** Makes the message-center card of a view type; null for a type it does not know. */
interface ICardFactory {

    fun createCard(parent: ViewGroup, viewType: Int, callBack: ViewHolderCallBack): Holder?

    /** What a card reports back to the message list. */
    interface ViewHolderCallBack
}
