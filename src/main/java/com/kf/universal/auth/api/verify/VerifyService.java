/*
 * Describes the HTTP endpoints of the verification backend as an RpcService interface whose
 * proxies are created in VerifyApiImpl. Each method is a POST whose parameter map is sent as the
 * body, with Gson parsing the response into the callback's bean type, and the callback is
 * delivered on the main thread. Only the channel-list call serializes its body as JSON; the rest
 * are form encoded.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

import sz.Post;

/**
 * Applies a 30000 ms connect timeout to every endpoint below.
 */
@Timeout(connectTimeout = 30000)
public interface VerifyService extends RpcService {

    /**
     * Called only on the common-host service; the other endpoints are called on the pay-host
     * service.
     */
    @Path("/webapp/platform/oauth2/code2UnionId")
    @Deserialization(GsonDeserializer.class)
    @Serialization(FormSerializer.class)
    @Post
    Object getUnionId(@BodyParameter("") Map<String, Object> params,
                      @TargetThread(ThreadType.MAIN) Callback<UnionIdBean> callback);

    @Path("/v2/channel/identity/verify")
    @Deserialization(GsonDeserializer.class)
    @Serialization(FormSerializer.class)
    @Post
    Object verifyIdentity(@BodyParameter("") Map<String, Object> params,
                          @TargetThread(ThreadType.MAIN) Callback<IdentityBean> callback);

    /**
     * Sends the map both as query parameters and as a JSON body, since it is annotated with both,
     * unlike the form-encoded calls.
     */
    @Path("/v2/channel/list")
    @Deserialization(GsonDeserializer.class)
    @Serialization(GsonSerializer.class)
    @Post
    Object queryChannelList(@BodyParameter("") @QueryParameter("") Map<String, Object> params,
                            @TargetThread(ThreadType.MAIN) Callback<VerifyBean> callback);

    @Path("/channel/bind")
    @Deserialization(GsonDeserializer.class)
    @Serialization(FormSerializer.class)
    @Post
    Object bindChannel(@BodyParameter("") Map<String, Object> params,
                       @TargetThread(ThreadType.MAIN) Callback<BindUrlBean> callback);

    /**
     * Reached by verifyChannelIdentity with a caller-supplied token, whereas verifyIdentity uses
     * the /v2 path above.
     */
    @Path("/channel/identity/verify")
    @Deserialization(GsonDeserializer.class)
    @Serialization(FormSerializer.class)
    @Post
    Object verifyChannelIdentity(@BodyParameter("") Map<String, Object> params,
                                 @TargetThread(ThreadType.MAIN) Callback<IdentityBean> callback);
}
