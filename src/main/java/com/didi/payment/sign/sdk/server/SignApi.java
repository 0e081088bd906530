package com.didi.payment.sign.sdk.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.fortyfivebcxgkc;
import com.didichuxing.foundation.rpc.annotation.fortyfiveeflqhheg;
import com.didichuxing.foundation.rpc.annotation.fortyfiveextqh;
import com.didichuxing.foundation.rpc.annotation.fortyfivenovnblek;
import com.didichuxing.foundation.rpc.annotation.fortyfivetjmsd;
import com.didichuxing.foundation.rpc.annotation.fortyfiveujothqni;
import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

/**
 * These interface-level annotations, including HeaderInterceptor and the path
 * "/web_wallet/passenger", are shared by all four calls. Each method adds its own path through the
 * same path annotation.
 */
@fortyfivebcxgkc(fortyfiveuvwku = 30_000L)
@fortyfivenovnblek(fortyfiveuvwku = HeaderInterceptor.class)
@fortyfiveujothqni(fortyfiveuvwku = "/web_wallet/passenger")
public interface SignApi extends RpcService {

    /**
     * All four methods have the same shape: the whole parameter map as one annotated argument,
     * plus a callback tagged ThreadType.MAIN. SignRepositoryImpl ignores the returned Object and
     * relies only on the callback.
     */
    @fortyfiveeflqhheg(fortyfiveuvwku = GsonSerializer.class)
    @fortyfiveujothqni(fortyfiveuvwku = "/withholdSign")
    @com.didichuxing.foundation.rpc.annotation.fortyfivexztxtrjyl(fortyfiveuvwku = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object sign(@fortyfiveextqh(fortyfiveuvwku = "") Map<String,Object> params, @fortyfivetjmsd(fortyfiveuvwku = ThreadType.MAIN) RpcService.Callback<SignResult> callback);

    @fortyfiveeflqhheg(fortyfiveuvwku = GsonSerializer.class)
    @fortyfiveujothqni(fortyfiveuvwku = "/withholdCancel")
    @com.didichuxing.foundation.rpc.annotation.fortyfivexztxtrjyl(fortyfiveuvwku = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object cancelSign(@fortyfiveextqh(fortyfiveuvwku = "") Map<String,Object> params, @fortyfivetjmsd(fortyfiveuvwku = ThreadType.MAIN) RpcService.Callback<SignCancelResult> callback);

    /**
     * SignRepositoryImpl sends polling_times here, and sends action_type only when it is positive.
     */
    @fortyfiveeflqhheg(fortyfiveuvwku = GsonSerializer.class)
    @fortyfiveujothqni(fortyfiveuvwku = "/withholdPollingQuery")
    @com.didichuxing.foundation.rpc.annotation.fortyfivexztxtrjyl(fortyfiveuvwku = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object pollStatus(@fortyfiveextqh(fortyfiveuvwku = "") Map<String,Object> params, @fortyfivetjmsd(fortyfiveuvwku = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    /**
     * fetchSignInfo reuses SignStatus as its result type, the same bean as pollStatus, so a change
     * to that bean affects both calls.
     */
    @fortyfiveeflqhheg(fortyfiveuvwku = GsonSerializer.class)
    @fortyfiveujothqni(fortyfiveuvwku = "/withholdSignInfo")
    @com.didichuxing.foundation.rpc.annotation.fortyfivexztxtrjyl(fortyfiveuvwku = com.didichuxing.foundation.gson.GsonDeserializer.class)
    Object fetchSignInfo(@fortyfiveextqh(fortyfiveuvwku = "") Map<String,Object> params, @fortyfivetjmsd(fortyfiveuvwku = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);
}
