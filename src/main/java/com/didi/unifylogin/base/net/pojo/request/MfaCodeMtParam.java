package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/** Asks for an SMS code for multi-factor authentication; the phone goes in phone or in encrypted_phone. */
public class MfaCodeMtParam extends BaseParam {
    public int type;
    public String phone;
    public String encrypted_phone;

    public MfaCodeMtParam(Context context, String cell) {
        super(context, cell);
    }

    @Override
    public String apiName() {
        return "mfaCodeMT";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEncryptedPhone(String encryptedPhone) {
        this.encrypted_phone = encryptedPhone;
    }
}
