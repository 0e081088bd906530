package com.didi.unifylogin.utils.simplifycode;

import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;

import java.io.IOException;

/**
 * Answer of a LoginModel request for a screen: the loading view goes away; a response that
 * handleResponse does not handle, or a failed request, shows as an error.
 */
public abstract class LoginServiceCallback<T extends BaseResponse> {
    private final ILoginBaseFragment screen;

    public LoginServiceCallback(ILoginBaseFragment view) {
        this.screen = view;
    }

    /** Returns true when the response was handled. */
    public abstract boolean handleResponse(T body);

    public void onSuccess(T body) {
        screen.hideLoading();
        if (!handleResponse(body)) {
            screen.showError(body.error);
        }
    }

    public void onFailure(IOException e) {
        screen.hideLoading();
        screen.showError(e.getMessage());
    }
}
