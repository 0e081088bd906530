package com.didi.payment.base.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * The params every wallet request and event carries: the pay SDK's public params.
 */
public class PayBaseParamUtil {

    public static HashMap<String, Object> getBaseParams(Context context) {
        return com.kf.universal.base.utils.PayBaseParamUtil.buildPublicParams(context);
    }

    /** The user's keys among them: uid, city_id. */
    public static HashMap<String, Object> getUserParams(Context context) {
        return com.kf.universal.base.utils.PayBaseParamUtil.buildPublicParams(context);
    }
}
