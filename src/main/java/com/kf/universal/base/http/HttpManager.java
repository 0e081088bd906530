/*
 * Builds request parameter maps and RPC services for payment calls. Each map starts with device
 * and app fields. It adds order fields when pay params exist, then a stored uuid and token, then
 * any extra parameters read through UniversalUtils. UrlParamsBuilder then combines the map with a
 * model object. Caller maps are merged over these base fields, and services target
 * UrlConstants.payHost.
 */
package com.kf.universal.base.http;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.fortyfivekfyvwhm.SuuidUtil;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.collection.CollectionUtils;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.base.http.url.UrlConstants;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.UniversalUtils;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>统一的请求管理类</p>
 */
public class HttpManager {

    private static final String HTTP_MANAGER_TAG = "HttpManager";
    private UrlParamsBuilder helper;

    private String orderId;

    private Context context;

    private UniversalPayParams params;

    /**
     * SystemUtil is initialised with the context before anything else, because buildBaseParams
     * later reads version, model, channel and IMEI through it. A null params skips the order
     * fields.
     */
    public HttpManager(Context context, UniversalPayParams params, String orderId) {
        SystemUtil.init(context);
        this.context = context;
        helper = new UrlParamsBuilder();
        this.params = params;
        this.orderId = orderId;
    }

    /**
     * A new RpcServiceFactory is created on every call, so nothing is shared between services.
     */
    public <T extends RpcService> T getService(Class<T> serviceCls) {
        return new RpcServiceFactory(context).newRpcService(serviceCls, UrlConstants.payHost);
    }

    public Map<String, Object> buildParams(Object model) {
        return helper.buildParams(buildBaseParams(), model);
    }


    /**
     * Caller entries are put after the base ones, so they win on the same key: passing lang=en
     * turns the base zh-CN into en. A null or empty map leaves the base fields as built.
     */
    public Map<String, Object> buildParams(Map<String, String> params, Object model) {
        Map<String, String> baseParams = buildBaseParams();

        if (!CollectionUtils.isEmpty(params)) {
            baseParams.putAll(params);
        }

        return helper.buildParams(baseParams, model);
    }

    //获取基本的参数.
    protected Map<String, String> buildBaseParams() {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("appversion", SystemUtil.getVersionName(context));
        baseParams.put("model", SystemUtil.getModel());
        baseParams.put("os", Build.VERSION.RELEASE);
        baseParams.put("channel", SystemUtil.getChannelId());

        if (null != params) {
            baseParams.put("oid", params.oid);
            baseParams.put("product_id", params.bid + "");
            baseParams.put("access_key_id", params.accessKeyId + "");
            baseParams.put("token", params.outToken);
        }

        // One try covers every remaining put, so a throw stops there. For example, if getIMEI
        // fails, then ddfp, uuid, token, app_uni_id and all extras are left out, while the keys
        // already put stay.
        try {
            baseParams.put("lang", "zh-CN");
            baseParams.put("suuid", SuuidUtil.getSuuid());
            baseParams.put("ddfp", SystemUtil.getIMEI());
            baseParams.put("uuid", UniversalUtils.getString(context, "uuid"));
            baseParams.put("token", UniversalUtils.getString(context, "token"));
            baseParams.put("app_uni_id",
                    com.didichuxing.security.safecollector.DeviceFacts.getAppUniqueId(context));

            // Entries with a null key or value are skipped. Others are stored as their toString
            // and replace any same key already set.
            for (Map.Entry<String, Object> entry : UniversalUtils.getExtraParams(context).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    baseParams.put(entry.getKey(), entry.getValue().toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 日志中不输出 token
        Map<String, String> logParams = new HashMap<>(baseParams);
        logParams.remove("token");
        LogUtil.fi(HTTP_MANAGER_TAG, "buildBaseParams-> " + logParams.toString());
        return baseParams;
    }
}
