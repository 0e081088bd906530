// Push SDK stand-in: a receiver of the messages of one type, found by the SDK through ServiceLoader.
package com.didi.sdk.push

interface PushReceiveListener<T> {
    fun onReceive(response: T)
}
