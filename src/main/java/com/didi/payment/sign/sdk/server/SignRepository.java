/*
 * Typed front for the signing calls, so callers pass plain arguments instead of building request
 * maps; each result or failure arrives only through the RpcService callback given.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface SignRepository {

    void sign(int channelId, int bindType, String signChannelAppid,String returnUrl ,String callbackParams,RpcService.Callback<SignResult> callback);

    void cancelSign(int channelId, int actionType, RpcService.Callback<SignCancelResult> callback);

    /**
     * pollingTimes is the attempt count the caller keeps; the implementation only forwards it and
     * does no retrying itself.
     */
    void pollStatus(int channelId, int pollingTimes, int actionType, RpcService.Callback<SignStatus> callback);

    void fetchSignInfo(RpcService.Callback<SignStatus> callback);
}
