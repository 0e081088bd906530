/*
 * Declares the wallet endpoints for signing, cancelling, polling status and fetching sign info as
 * an RpcService interface whose implementation the RPC factory builds from these annotations.
 * Every call sends a Gson-serialized parameter map under the /web_wallet/passenger path and passes
 * through the header interceptor. Each call delivers its Gson-decoded bean to a callback on the
 * main thread. Callers build the maps themselves; SignRepositoryImpl does this for all four
 * methods.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

/**
 * Only the connect timeout is set here, at 30 000 ms.
 */
@Timeout(connectTimeout = 30_000L)
@Interception(HeaderInterceptor.class)
@Path("/web_wallet/passenger")
public interface SignApi extends RpcService {

    @Serialization(GsonSerializer.class)
    @Path("/withholdSign")
    @Deserialization(GsonDeserializer.class)
    Object sign(@BodyParameter("") Map<String,Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignResult> callback);

    @Serialization(GsonSerializer.class)
    @Path("/withholdCancel")
    @Deserialization(GsonDeserializer.class)
    Object cancelSign(@BodyParameter("") Map<String,Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignCancelResult> callback);

    /**
     * Polling and fetchSignInfo both decode into SignStatus, so one bean type covers a poll answer
     * and the stored sign state.
     */
    @Serialization(GsonSerializer.class)
    @Path("/withholdPollingQuery")
    @Deserialization(GsonDeserializer.class)
    Object pollStatus(@BodyParameter("") Map<String,Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    @Serialization(GsonSerializer.class)
    @Path("/withholdSignInfo")
    @Deserialization(GsonDeserializer.class)
    Object fetchSignInfo(@BodyParameter("") Map<String,Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignStatus> callback);
}
