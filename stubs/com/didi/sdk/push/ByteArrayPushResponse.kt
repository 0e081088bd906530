// Push SDK stand-in: a message as it arrived on the push link.
package com.didi.sdk.push

class ByteArrayPushResponse(val msgType: Int, val originData: ByteArray)
