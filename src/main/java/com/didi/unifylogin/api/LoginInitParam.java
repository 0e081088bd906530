package com.didi.unifylogin.api;

/**
 * Start-up settings handed to ILoginFacade.init.
 */
public class LoginInitParam {
}
