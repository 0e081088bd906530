/*
 * String keys for analytics: parameter names in Params and event ids in EventNames, passed to
 * OmegaSDK by SignTracker and by callers that report sign-screen events. The event names are
 * grouped by the screen element each one reports on.
 */
package com.didi.payment.sign.tracking;

public class TrackingKeys {

    /**
     * Keys inside event parameter maps; SignTracker itself fills passengerId and cityId on every
     * event sent through trackEventWithParams.
     */
    public static class Params {
        public static final String channelId = "channel_id";
        public static final String autoPayStatus = "auto_pay_status";
        public static final String passengerId = "passenger_id";
        public static final String cityId = "city_id";
        public static final String payChannel = "pay_channel";
        public static final String btTxt = "bt_txt";

    }

    /**
     * Event ids sent to OmegaSDK; the comment above each constant names the screen element and
     * marks it as a display or a click event.
     */
    public static class EventNames {

        /*----- 特惠返利开关-开关展示－－－－－－－*/
        public static final String welfareSw = "tone_p_x_wallet_payment_tehuifanli_sw";

        /*----- 无密支付弹框-展示－－－－－－－*/
        public static final String autopayPopupSw = "kf_autopay_popup_sw";

        /*----- 开关展示－－－－－－－*/
        public static final String signChannelSw = "kf_payset_sign_channel_sw";

        /*----- 无密支付弹框-关闭点击－－－－－－－*/
        public static final String autopayPopupCloseCk = "kf_autopay_popup_close_ck";

        /*----- 开关状态或文案点击－－－－－－－*/
        public static final String signChannelCk = "kf_payset_sign_channel_ck";

        /*----- 签约渠道关闭入口点击－－－－－－－*/
        public static final String signChannelCloseCk = "kf_payset_sign_channel_close_ck";

        /*----- 签约渠道关闭弹窗-确认点击－－－－－－－*/
        public static final String signChannelClosePopupConfirmCk = "kf_payset_sign_channel_close_popup_confirm_ck";

        /*----- 签约渠道关闭弹窗-取消点击－－－－－－－*/
        public static final String signChannelClosePopupCancelCk = "kf_payset_sign_channel_close_popup_cancel_ck";

        /*----- 【返回无密支付列表的按钮】的点击－－－－－－－*/
        public static final String autopayReturnBtCk = "kf_autopay_return_bt_ck";

        /*----- 【无密支付渠道列表item】的点击－－－－－－－*/
        public static final String autopayPaywayItemCk = "kf_autopay_payway_item_ck";

        /*----- 特惠返利开关-开关点击－－－－－－－*/
        public static final String welfareCk = "tone_p_x_wallet_payment_tehuifanli_ck";

        /*----- 旅行卡开关-开关展示－－－－－－－*/
        public static final String travelcardSw = "tone_p_x_wallet_payment_travelcard_sw";

        /*----- 旅行卡开关-开关点击－－－－－－－*/
        public static final String travelcardCk = "tone_p_x_wallet_payment_travelcard_ck";

        /*----- 支付引导开关-开关点击－－－－－－－*/
        public static final String paymentGuideCk = "tone_p_x_wallet_payment_payment_guide_ck";

        /*----- 支付及保险开关-开关点击－－－－－－－*/
        public static final String paymentInsuredCk = "tone_p_x_wallet_payment_payment_insured_ck";

        /*---------- 免密绑定失败统计－－－－－－－－－－－－－－-*/
        public static final String pay19BindError = "tong_p_x_19pay__bind_error"; // 19Pay 绑定失败
        /**
         * SignTracker.trackErrorMessage picks this name for channel 134.
         */
        public static final String alipayBindError = "tong_p_x_password_free_alipay_bind_error";
        /**
         * SignTracker.trackErrorMessage picks this name for both channel 133 and channel 194.
         */
        public static final String wechatBindError = "tong_p_x_password_free_wechat_bind_error";
        public static final String qqBindError = "tong_p_x_password_free_qq_bind_error";
        public static final String netbankBindError = "tong_p_x_password_free_netbank_bind_error";

    }
}
