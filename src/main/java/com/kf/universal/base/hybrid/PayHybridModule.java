/*
 * Exposes four JavaScript bridge methods to a hybrid page. Each one puts its result in an Intent,
 * sets it with RESULT_OK on the hosting activity and finishes that activity. The opener then reads
 * the result in onActivityResult. The two coupon methods share their state through
 * finishWithResult, while the other two send their own extras. None of them invokes the
 * JsBridgeCallback.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsBridgeCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

/**
 * Hybrid & OH JSAPI class
 */

public class PayHybridModule extends BaseHybridModule {
    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    private String mTicketId;
    private final String TAG = PayHybridModule.class.getSimpleName();
    /**
     * Kept across calls. cancelSelectedCoupon resets only the ticket, so it returns the flag an
     * earlier selectedCoupon set, or 0 if none did.
     */
    private int selectBestCombination = 0;

    public PayHybridModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }

    @JsMethod(name = "selectedCoupon")
    public void selectedCoupon(JSONObject data, JsBridgeCallback callback) {
        // A missing coupon_id gives an empty string, the same ticket cancelSelectedCoupon sends. A
        // missing flag gives 0.
        mTicketId = data.optString("coupon_id");
        selectBestCombination = data.optInt("select_best_combination");
        finishWithResult();
    }

    @JsMethod(name = "cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject data, JsBridgeCallback callback) {
        mTicketId = "";
        finishWithResult();
    }

    @JsMethod(name = "selectDeduction")
    public void selectDeduction(JSONObject data, JsBridgeCallback callback) {
        Intent intent = new Intent();
        // The whole JSON payload goes back as a string for the opener to parse.
        intent.putExtra("param_change_dachejin", data.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    @JsMethod(name = "refreshPayInfo")
    public void refreshPayInfo(JSONObject data, JsBridgeCallback callback) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent intent = new Intent();
        // Only a true flag is sent; the opener must refetch the pay info itself.
        intent.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select", mTicketId);
        intent.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }
}
