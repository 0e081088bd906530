package com.didi.unifylogin.view.ability;

import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;

/**
 * A screen where the user types an SMS code.
 */
public interface IVerifyCodeView extends ILoginBaseFragment {
    String getVerifyCode();

    void clearInput();

    void onSmsSent();
}
