/*
 * Groups one nested interface per callback, and only some of them declare a method. The shown
 * screens call LoginListener.onCancel, MultiFactorListener's int result and the boolean onResult
 * methods from their report step, and LoginOutManager calls LoginOutListener.onSuccess.
 */
package com.didi.unifylogin.listener;

/**
 * Callbacks the login screens report through, each kept by ListenerManager.
 */
public interface LoginListeners {

    interface LoginListener {
        /**
         * OneLoginActivity calls this on each registered listener only when its screen closes
         * without success.
         */
        void onCancel();
    }

    interface LoginJumpListener {
    }

    interface LoginOutListener {
        /**
         * Called for each listener after LoginStore is cleared and before the logout broadcast is
         * sent.
         */
        void onSuccess();
    }

    interface TokenListener {
    }

    interface BizLoginListener {
    }

    interface FaceListener {
    }

    interface VerifyCodeListener {
        void onResult(boolean success);
    }

    interface GuidePermissionsDelegate {
    }

    interface LoginInterceptor {
    }

    interface GlobalizationListener {
    }

    interface LoginBaseActivityDelegate {
    }

    /** result -1: verified; 0: failed or left. */
    interface MultiFactorListener {
        void onResult(int result);
    }

    interface CancelAccFinishListener {
        /**
         * CancelActivity passes its report flag here, and that flag is false when the user leaves.
         */
        void onResult(boolean cancelled);
    }

    interface PrivacyListener {
    }

    interface LoadingViewListener {
    }

    interface SetCellListener {
        void onResult(boolean success);
    }

    interface WebViewListener {
    }

    interface GetParamsListener {
    }

    interface LocationListener {
    }

    interface ExtraInfoListener {
    }

    interface ModifyEmailListener {
        void onResult(boolean success);
    }

    interface ModifyPasswordListener {
        void onResult(boolean success);
    }

    interface WhatsAppListener {
    }

    interface CustomStateFragment {
    }
}
