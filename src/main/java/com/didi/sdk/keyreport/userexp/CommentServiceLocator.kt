/*
 * Builds the comment repository by asking RpcServiceFactory for an RpcServiceComment client on its
 * own fixed base address, which differs from the car-circle one, then wrapping it in
 * UserExpCommentRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.RpcServiceFactory
import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.repository.UserExpCommentRepository

class CommentServiceLocator : UserExpCommentServiceLocator() {
    override fun getCommentServiceLocator(context: Context): UserExpCommentRepository {
        val rpcServiceComment = RpcServiceFactory.getCommentRpcService(context,
                RpcServiceComment::class.java,
                "https://eco-map.example/")
        return UserExpCommentRepository(rpcServiceComment)
    }

}
