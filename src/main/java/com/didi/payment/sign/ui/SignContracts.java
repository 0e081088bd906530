/*
 * Pairs two UI contracts for the sign screen. The listener receives payment, sign and auto-pay
 * data along with step, status and error codes. The view is implemented by a screen so it can show
 * loading, messages, errors and the current sign status.
 */
package com.didi.payment.sign.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.sdk.sign.PaymentInfo;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;

public interface SignContracts {

    interface SignListener {

        void onPaymentInfo(PaymentInfo payInfo);

        /**
         * maxCount comes with the sign info as a single integer and carries no further meaning in
         * this interface.
         */
        void onSignInfo(SignInfo signInfo, int maxCount);

        void onAutoPayInfo(AutoPayInfo autoPayInfo, boolean payEnable);

        void onStepChanged(int signMode);

        void onStatus(int status);

        /**
         * Only a numeric code is passed, with no message text; turning it into display text is
         * left to the implementer.
         */
        void onError(int err);
    }

    interface SignView {
        Context getContext();

        FragmentActivity getActivity();

        void showLoading(String title);

        void hideLoading();

        void showMessage(String title, boolean success);

        void showTitle(String title);

        void showError(String error);

        void showInfo(String info);

        void showSignStatus(SignStatus status);
    }

}
