package com.didi.unifylogin.base.view.ability;

import androidx.annotation.StringRes;

/**
 * What a login presenter asks of its screen.
 */
public interface ILoginBaseFragment {
    void showLoading(String text);

    void hideLoading();

    void showMessage(@StringRes int message);

    void showError(String error);

    /** Closes the screen with this result. */
    void setResult(int result);
}
