// Push SDK stand-in: the key that says which message type a receiver takes.
package com.didi.sdk.push

interface PushKey {
    fun generateKey(): Long

    object Creator {
        @JvmStatic
        fun createPushMsgKey(msgType: Int): PushKey = object : PushKey {
            override fun generateKey(): Long = msgType.toLong()
        }
    }
}
