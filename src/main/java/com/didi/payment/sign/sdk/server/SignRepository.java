package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.fortyfivececbrmxut;

/**
 * These are server calls for signing, cancelling and status. Every method returns void; results
 * come only through the callback.
 */
public interface SignRepository {

    void sign(int channelId, int bindType, String signChannelAppid,String returnUrl ,String callbackParams,fortyfivececbrmxut.fortyfiveuvwku_2<SignResult> callback);

    void cancelSign(int channelId, int actionType, fortyfivececbrmxut.fortyfiveuvwku_2<SignCancelResult> callback);

    void pollStatus(int channelId, int pollingTimes, int actionType, fortyfivececbrmxut.fortyfiveuvwku_2<SignStatus> callback);

    void fetchSignInfo(fortyfivececbrmxut.fortyfiveuvwku_2<SignStatus> callback);
}
