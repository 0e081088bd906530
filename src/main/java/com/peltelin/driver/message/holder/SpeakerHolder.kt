package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory

/** The message-box card of a broadcast (spoken) message. */
class SpeakerHolder(itemView: View, val callBack: ICardFactory.ViewHolderCallBack) : Holder(itemView)
