package com.didi.unifylogin.api;

import com.didi.unifylogin.store.LoginStore;

/**
 * Entry to the login SDK: the login state (LoginStore) and the screen launcher (LoginActionApi).
 */
public class OneLoginFacade {
    private static final ILoginActionApi loginAction = new LoginActionApi();

    public static ILoginStoreApi getInstance() {
        return LoginStore.getInstance();
    }

    public static ILoginActionApi getLoginAction() {
        return loginAction;
    }
}
