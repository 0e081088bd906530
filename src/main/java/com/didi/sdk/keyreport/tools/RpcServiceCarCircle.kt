/*
 * Declares the car-circle RPC calls: posting a comment, and adding or removing a like. Each call
 * sends its request object as the body parameter "request" to the given path. Each reports the
 * server's answer, an ExpPostCommentEntry, through the callback.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.BodyParameter
import com.didichuxing.foundation.rpc.annotation.Path

interface RpcServiceCarCircle : RpcService {
    @Path("carcircle/comment/post")
    fun postExpComment(@BodyParameter("request") request: ExpPostCommentRequest, callBack: RpcService.Callback<ExpPostCommentEntry>)

    @Path("carcircle/great/add")
    fun addExpGreat(@BodyParameter("request") request: ExpGreatRequest, callBack: RpcService.Callback<ExpPostCommentEntry>)

    @Path("carcircle/great/del")
    fun delExpGreat(@BodyParameter("request") request: ExpGreatRequest, callBack: RpcService.Callback<ExpPostCommentEntry>)
}
