package com.didi.unifylogin.api;

import com.didi.unifylogin.store.LoginStore;

import spi.ServiceLocator;

/**
 * Entry to the login SDK: the login state (LoginStore) and the screen launcher registered for
 * ILoginActionApi.
 */
public class OneLoginFacade {

    public static ILoginStoreApi getInstance() {
        return LoginStore.getInstance();
    }

    public static ILoginActionApi getLoginAction() {
        return ServiceLocator.load(ILoginActionApi.class).get();
    }
}
