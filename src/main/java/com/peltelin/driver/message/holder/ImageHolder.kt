package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory

/** The message-box card of a message with a picture. */
class ImageHolder(itemView: View, val callBack: ICardFactory.ViewHolderCallBack) : Holder(itemView)
