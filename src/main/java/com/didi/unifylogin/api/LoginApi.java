package com.didi.unifylogin.api;

import com.didi.unifylogin.utils.EncryptUtils;

public class LoginApi {

    /**
     * Phones travel encrypted once a public key for them is set.
     */
    public static boolean isEncryptEnabled() {
        return EncryptUtils.publicKey != null;
    }
}
