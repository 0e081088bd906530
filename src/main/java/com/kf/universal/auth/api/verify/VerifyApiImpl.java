/*
 * Builds request parameter maps for each verification call and sends them through two RpcService
 * proxies of VerifyService, one on the pay host and one on the common host. Most calls attach the
 * public parameters from PayBaseParamUtil, either nested under publicParam or, for the channel
 * list, merged at the top level. Results come back only through the caller's callback, and the
 * class keeps no state between calls beyond the context and the two services.
 */
package com.kf.universal.auth.api.verify;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.base.utils.PayBaseParamUtil;

import java.util.HashMap;

public class VerifyApiImpl implements IVerifyApi {

    /**
     * Operation types for verifyChannelIdentity; each one picks which key carries the caller's
     * opId.
     */
    public static final int OP_TYPE_OPEN_ID = 1;

    public static final int OP_TYPE_AUTH_CODE = 2;

    public static final int OP_TYPE_OPEN_KEY = 3;

    public static final String OPEN_ID_KEY = "open_id";

    public static final String AUTH_CODE_KEY = "auth_code";

    public static final String SOURCE_KEY = "source";

    public static final String OP_TYPE_KEY = "op_type";

    public static final String CALLER_KEY = "caller";

    public static final String CHANNEL_ID_KEY = "channel_id";

    public static final String PRICE_KEY = "price";

    public static final String TOKEN_KEY = "token";

    public static final String CODE_KEY = "code";

    public static final String UNIFIED_PRODUCT_ID_KEY = "unifiedProductId";

    public static final String BUSINESS_CHANNEL_LIST_KEY = "businessChannelList";

    public static final String PUBLIC_PARAM_KEY = "publicParam";

    public static final String OPEN_KEY = "open_key";

    public static final String APP_ID_KEY = "app_id";

    public static final String APP_SOURCE_KEY = "appSource";

    public static final String PARAMS_KEY = "params";

    public Context context;

    public VerifyService payService;

    public VerifyService commonService;

    /**
     * Both services are created eagerly from the same context, so one instance can serve both
     * pay-host and common-host calls.
     */
    public VerifyApiImpl(Context context) {
        this.context = context;
        payService = new RpcServiceFactory(context).newRpcService(
                VerifyService.class,
                "https://pay.payhost.example/web_wallet/passenger/pay");
        commonService = new RpcServiceFactory(context).newRpcService(
                VerifyService.class,
                "https://common.payhost.example");
    }

    @Override
    public void loadDefaultChannelList(RpcService.Callback<VerifyBean> callback) {
        loadChannelList(null, null, 0, false, 0, callback);
    }

    @Override
    public void verifyIdentity(int channelId, int unifiedProductId, RpcService.Callback<IdentityBean> callback) {
        // Unlike bindChannel and verifyChannelIdentity, the token is read from the stored base
        // parameters rather than taken from the caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put(TOKEN_KEY, PayBaseParamUtil.getParam(context, TOKEN_KEY));
        params.put(CHANNEL_ID_KEY, String.valueOf(channelId));
        params.put(UNIFIED_PRODUCT_ID_KEY, String.valueOf(unifiedProductId));
        params.put(PUBLIC_PARAM_KEY, getPublicParam());
        payService.verifyIdentity(params, callback);

    }

    @Override
    public void getUnionId(String appProvidedId, String code, RpcService.Callback<UnionIdBean> callback) {
        // Goes to the common host and sends no public parameters; source and caller are fixed, so
        // only the code and app id vary.
        HashMap<String, Object> params = new HashMap<>();
        params.put(CODE_KEY, code);
        params.put(SOURCE_KEY, "weixin_mini");
        params.put(CALLER_KEY, "pay_verify");
        params.put(APP_ID_KEY, appProvidedId);
        commonService.getUnionId(params, callback);
    }

    @Override
    public void bindChannel(int channelId, String token, RpcService.Callback<BindUrlBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TOKEN_KEY, token);
        params.put(CHANNEL_ID_KEY, String.valueOf(channelId));
        params.put(PUBLIC_PARAM_KEY, getPublicParam());
        payService.bindChannel(params, callback);
    }

    @Override
    public void loadChannelList(String appSource, String token, int unifiedProductId, boolean fetchBusinessCardOnly, int price, RpcService.Callback<VerifyBean> callback) {
        // Fields are added straight into the map that getPublicParam returns, so the channel-list
        // request carries the public parameters at top level instead of nesting them under
        // publicParam.
        final HashMap<String, Object> params = getPublicParam();
        params.put(TOKEN_KEY, token);
        params.put(UNIFIED_PRODUCT_ID_KEY, String.valueOf(unifiedProductId));
        params.put(APP_SOURCE_KEY, appSource);
        // Optional fields: a price of 0 or less is omitted, and the business-only flag is sent as
        // "true" only when set, never as "false".
        if (price > 0) {
            params.put(PRICE_KEY, String.valueOf(price));
        }
        if (fetchBusinessCardOnly) {
            params.put(BUSINESS_CHANNEL_LIST_KEY, String.valueOf(fetchBusinessCardOnly));
        }
        payService.queryChannelList(params, callback);
    }

    @Override
    public void verifyChannelIdentity(int channelId, String token, int unifiedProductId, int opType, String opId, RpcService.Callback<IdentityBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TOKEN_KEY, token);
        params.put(CHANNEL_ID_KEY, String.valueOf(channelId));
        params.put(UNIFIED_PRODUCT_ID_KEY, String.valueOf(unifiedProductId));
        // Maps opType to the key for opId; for example opType 2 sends op_type "2" and auth_code
        // set to opId, while an unknown value such as 5 keeps the empty key and sends neither
        // field.
        String opKey = "";
        switch (opType) {
            case OP_TYPE_OPEN_ID:
                opKey = OPEN_ID_KEY;
                break;
            case OP_TYPE_AUTH_CODE:
                opKey = AUTH_CODE_KEY;
                break;
            case OP_TYPE_OPEN_KEY:
                opKey = OPEN_KEY;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(opKey)) {
            params.put(OP_TYPE_KEY, String.valueOf(opType));
            params.put(opKey, opId);
        }
        params.put(PUBLIC_PARAM_KEY, getPublicParam());
        payService.verifyChannelIdentity(params, callback);
    }

    /**
     * Shared by every call except getUnionId; the map comes from PayBaseParamUtil built with this
     * instance's context.
     */
    public final HashMap<String, Object> getPublicParam() {
        return PayBaseParamUtil.buildPublicParams(context);
    }
}
