/*
 * Request body for checking an SMS code: it adds country_code and code to the cell, language and
 * token carried by BaseParam, and apiName picks commonVerify.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/** Checks an SMS code against the session token. */
public class CommonVerifyParam extends BaseParam {
    public String country_code;
    public String code;

    public CommonVerifyParam(Context context, String cell) {
        super(context, cell);
    }

    @Override
    public String apiName() {
        return "commonVerify";
    }

    public void setCountryCode(String countryCode) {
        this.country_code = countryCode;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
