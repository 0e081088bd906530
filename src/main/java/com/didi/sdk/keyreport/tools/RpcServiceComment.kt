/*
 * Declares the comment-list and comment-config RPC calls. Each passes its map as query parameters
 * under an empty name, and the callback receives the parsed ExpCommentResult or ExpCommentConfig.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import java.util.HashMap

interface RpcServiceComment : RpcService {
    @Path("comment/list")
    fun fetchCommentList(@QueryParameter("") params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>)

    @Path("comment/config")
    fun fetchCommentConfig(@QueryParameter("") params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>)
}
