package com.peltelin.driver.message.holder

import android.view.View
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory

/** The message-box card of a service notice. */
class ServiceNoticeHolder(itemView: View, val callBack: ICardFactory.ViewHolderCallBack) : Holder(itemView)
