/*
 * Builds the request map for each signing operation and sends it through the SignApi proxy made in
 * the constructor. Every method starts from the base parameters for the context, adds its own keys
 * and hands the caller's callback straight to the API. Results and errors therefore surface only
 * in that callback. Optional strings are added only when non-empty. Channel 194 additionally gets
 * a sign scene flag of 1 on sign, cancel and poll.
 */
package com.didi.payment.sign.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.HostUtil;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.sign.sdk.open.status.ChannelCode;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

public class SignRepositoryImpl implements SignRepository {

    /**
     * Request key names; several share a name with method parameters, so inside the methods they
     * are reached through the class name or this.
     */
    public static final String channelId = "channel_id";

    public static final String bindType = "bind_type";

    public static final String signScene = "sign_scene";

    /**
     * Same key string as signScene; the request methods write the scene flag through this name.
     */
    public static final String signSceneAlias = "sign_scene";

    public static final String callbackParams = "callback_params";

    public static final String signChannelAppid = "sign_channel_appid";

    public static final String returnUrl = "return_url";

    public static final String actionType = "action_type";

    public static final String pollingTimes= "polling_times";

    private SignApi api;

    private Context context;

    public SignRepositoryImpl(Context context) {
        this.context = context;
        // The host comes from HostUtil; if it is null or empty, a fixed fallback base URL is used
        // so the factory always gets a host.
        String baseUrl = HostUtil.getHost(context);
        if(TextUtils.isEmpty(baseUrl)){
            baseUrl = "https://wallet.example";
        }
        // The proxy is built once here and reused by every request made through this instance.
        api = new RpcServiceFactory(context).newRpcService(SignApi.class,baseUrl);
    }

    /**
     * Starting map for every request; the methods below put their keys into whatever map this
     * returns.
     */
    private HashMap<String,Object> baseParams(){
        return PayBaseParamUtil.getBaseParams(context);
    }

    @Override
    public void sign(int channelId, int bindType, String signChannelAppid, String returnUrl, String callbackParams,
                     RpcService.Callback<SignResult> callback) {
        HashMap<String,Object> params = baseParams();
        params.put(SignRepositoryImpl.bindType,bindType);
        params.put(SignRepositoryImpl.channelId,channelId);
        // Skipped when null or empty, so the key is left out of the body rather than sent blank.
        if(!TextUtils.isEmpty(signChannelAppid)){
            params.put(SignRepositoryImpl.signChannelAppid,signChannelAppid);
        }
        if(!TextUtils.isEmpty(returnUrl)){
            // The parameter returnUrl shadows the static key of the same name, so this.returnUrl
            // is the key "return_url" while the bare name is the value; the same holds for
            // callbackParams below.
            params.put(this.returnUrl,returnUrl);
        }

        // Only channel 194 adds sign_scene = 1; for example, a sign on channel 134 sends no scene
        // key at all.
        if(channelId == ChannelCode.channel194){
            params.put(signSceneAlias,1);
        }

        if(!TextUtils.isEmpty(callbackParams)){
            params.put(this.callbackParams,callbackParams);
        }

        api.sign(params, callback);
    }

    @Override
    public void cancelSign(int channelId, int actionType, RpcService.Callback<SignCancelResult> callback) {
        HashMap<String,Object> params = baseParams();
        params.put(SignRepositoryImpl.channelId,channelId);
        // Zero or negative actionType leaves the key out: for example, -1 or 0 sends no
        // action_type.
        if(actionType > 0){
            params.put(SignRepositoryImpl.actionType,actionType);
        }
        if(channelId == ChannelCode.channel194){
            params.put(signSceneAlias,1);
        }
        api.cancelSign(params, callback);
    }

    @Override
    public void pollStatus(int channelId, int pollingTimes, int actionType, RpcService.Callback<SignStatus> callback) {
        HashMap<String,Object> params = baseParams();
        params.put(SignRepositoryImpl.channelId,channelId);
        // polling_times is always sent, even when it is zero.
        params.put(SignRepositoryImpl.pollingTimes,pollingTimes);
        if(actionType > 0){
            params.put(SignRepositoryImpl.actionType,actionType);
        }
        if(channelId == ChannelCode.channel194){
            params.put(signSceneAlias,1);
        }
        api.pollStatus(params, callback);
    }


    @Override
    public void fetchSignInfo(RpcService.Callback<SignStatus> callback) {
        // Sends only the base parameters, with no channel or action keys.
        HashMap<String,Object> params = baseParams();
        api.fetchSignInfo(params, callback);
    }
}
