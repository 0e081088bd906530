/*
 * Typed listener contract declaring an array of target message types and receiving messages
 * wrapped as DmcMessage of T, possibly throwing.
 */
package com.didi.sdk.business.api.fortyfivehteiibf

import com.didi.sdk.business.api.push.model.DmcMessage
import com.didichuxing.foundation.service.annotation.ServiceInterface

@ServiceInterface
interface DmcDiPushListener<T> {

    fun getTargetMsgTypes(): IntArray

    @Throws(Throwable::class)
    fun onReceived(dmcMsg: DmcMessage<T>)
}
