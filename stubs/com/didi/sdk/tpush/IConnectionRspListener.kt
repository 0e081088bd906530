// Push SDK stand-in: told the result code of each sign-in or kick-off on the push link.
package com.didi.sdk.tpush

interface IConnectionRspListener {
    fun onRetCode(retCode: Int)
}
