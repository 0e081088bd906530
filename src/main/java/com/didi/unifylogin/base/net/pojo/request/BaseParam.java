package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Fields every sign-in request carries; apiName() is the path LoginModel posts it to.
 */
public abstract class BaseParam {
    public transient Context context;
    public String cell;
    public String lang;
    public String token;

    public BaseParam(Context context, String cell) {
        this.context = context;
        this.cell = cell;
    }

    public abstract String apiName();

    public void setLanguage(String lang) {
        this.lang = lang;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
