package com.didi.unifylogin.utils;

public class LoginState {
    /** Intent extra: which state the login screen opens in. */
    public static final String LOGIN_PAGE_STATE = "login_page_state";
}
