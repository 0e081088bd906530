/*
 * Contract for a listener naming one target message type and receiving nullable string messages,
 * possibly throwing.
 */
package com.didi.sdk.business.api.fortyfivehteiibf

import com.didichuxing.foundation.service.annotation.ServiceInterface

@ServiceInterface
interface CommonDiPushListener {

    fun getTargetMsgType(): Int

    @Throws(Throwable::class)
    fun onReceived(msg: String?)
}
