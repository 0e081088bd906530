// Stand-in for the privacy-protocol signing service (its sign dialog and sign server): shows no dialog; keeps the request until the driver's answer is given through answer().
package com.didi.sdk.business.api;

public final class PrivacyProtocolService {

    public static final PrivacyProtocolService instance = new PrivacyProtocolService();

    private volatile PrivacyProtocolServiceProvider.ShowParams params;
    private volatile PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback pending;

    private PrivacyProtocolService() {
    }

    /** "Shows" the sign dialog of the agreement: the callback hears onDialogShown, then the answer. */
    public void showPrivacyProtocol(PrivacyProtocolServiceProvider.ShowParams params,
                                    PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback callback) {
        this.params = params;
        this.pending = callback;
        if (callback != null) {
            callback.onDialogShown();
        }
    }

    /** The agreement the open dialog shows, or null. */
    public PrivacyProtocolServiceProvider.ShowParams getShownParams() {
        return pending == null ? null : params;
    }

    /** The driver's answer in the open dialog: signed (true) or refused; closes it. */
    public void answer(boolean signed) {
        PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback callback = pending;
        pending = null;
        if (callback == null) {
            return;
        }
        if (signed) {
            callback.onSignSucceed();
        } else {
            callback.onRefused();
        }
    }
}
