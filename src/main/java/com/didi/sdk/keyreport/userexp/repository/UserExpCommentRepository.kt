/*
 * Comment repository built by CommentServiceLocator. It passes the parameter map and callback for
 * the comment list and the comment config straight to RpcServiceComment.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import java.util.HashMap

class UserExpCommentRepository(private val rpcServiceComment: RpcServiceComment) : IUserExpCommentRepository {
    /**
     * 获取用户体验分评论列表
     */
    override fun fetchCommentList(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>) {
        // The map is not copied, filled in or checked here, so any keys the service expects must
        // already be set by the caller.
        rpcServiceComment.fetchCommentList(params, callBack)
    }

    /**
     * 获取用户体验分评论配置文件
     */
    override fun fetchCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>) {
        rpcServiceComment.fetchCommentConfig(params, callBack)
    }

}
