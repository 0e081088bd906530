package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.fortyfivedljns;
import com.didi.onehybrid.jsbridge.fortyfiveeflqhheg;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

/**
 * Hybrid & OH JSAPI class
 */

public class PayHybridModule extends BaseHybridModule {
    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    private String mTicketId;
    private final String TAG = PayHybridModule.class.getSimpleName();
    private int selectBestCombination = 0;

    public PayHybridModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }

    @fortyfiveeflqhheg(fortyfiveuvwku = "selectedCoupon")
    public void selectedCoupon(JSONObject data, fortyfivedljns callback) {
        // optString yields "" when coupon_id is absent, the same value a cancel sends.
        mTicketId = data.optString("coupon_id");
        // optInt yields 0 when the key is missing or not numeric.
        selectBestCombination = data.optInt("select_best_combination");
        finishWithResult();
    }

    @fortyfiveeflqhheg(fortyfiveuvwku = "cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject data, fortyfivedljns callback) {
        // Only the coupon id is cleared; the previous combination flag is still sent.
        mTicketId = "";
        finishWithResult();
    }

    @fortyfiveeflqhheg(fortyfiveuvwku = "selectDeduction")
    public void selectDeduction(JSONObject data, fortyfivedljns callback) {
        Intent intent = new Intent();
        // The whole JS payload goes back as a JSON string for the opener to parse.
        intent.putExtra("param_change_dachejin", data.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    @fortyfiveeflqhheg(fortyfiveuvwku = "refreshPayInfo")
    public void refreshPayInfo(JSONObject data, fortyfivedljns callback) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent intent = new Intent();
        intent.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    /**
     * Every handler closes the page with RESULT_OK, so the opener tells actions apart only by
     * which extras are present.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select", mTicketId);
        intent.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }
}
