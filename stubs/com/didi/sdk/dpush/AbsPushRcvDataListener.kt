// Push SDK stand-in: a receiver of the messages that arrive on the push link.
package com.didi.sdk.dpush

abstract class AbsPushRcvDataListener {
    /** Called for every message that arrives, with its type and bytes. */
    abstract fun onRcvData(msgType: Int, data: ByteArray)
}
