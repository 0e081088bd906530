/*
 * Declares the event-vote detail call, which sends its map as query parameters and answers with an
 * EventVoteDetail. The foundation type is imported as BaseRpcService so that the alias can use the
 * name RpcService.
 */
package com.didi.sdk.keyreport.tools

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService as BaseRpcService
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import java.util.HashMap

/** The user-participation vote service; DefaultServiceLocator asks for it as RpcService. */
interface RpcServiceEventVote : BaseRpcService {
    @Path("/eventvote/detail")
    fun fetchEventVoteDetail(@QueryParameter("") params: HashMap<String, Any>,
                             callBack: BaseRpcService.Callback<EventVoteDetail>)
}

typealias RpcService = RpcServiceEventVote
