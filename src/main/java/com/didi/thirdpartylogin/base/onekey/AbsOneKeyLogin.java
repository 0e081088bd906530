/*
 * Base for one-key login channels, which log in with the device's own phone number. It passes the
 * channel name to the base class and always reports one-key support as true. Subclasses supply the
 * OneKey object, the three ways of fetching the phone number (plain, cached and immediate),
 * request cancelling and the availability check.
 */
package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.OneKey;

public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {

    /**
     * Nothing in this class assigns it, so isSupported returns false unless a subclass sets it.
     */
    public boolean supported;
    /**
     * Stays null until a subclass stores a fetched number; getPhoneModel returns it as is.
     */
    public OneKeyPhoneModel phoneModel;
    public boolean loginEnabled;

    public AbsOneKeyLogin(String channel) {
        super(channel);
    }

    @Override
    public boolean isSupportOneKey() {
        return true;
    }

    public abstract OneKey createOneKey();

    public abstract void fetchPhone(OnGetPhoneListener listener);

    public abstract void fetchPhoneWithCache(OnGetPhoneListener listener);

    public abstract void fetchPhoneNow(OnGetPhoneListener listener);

    public abstract void cancelRequest();

    public OneKeyPhoneModel getPhoneModel() {
        return phoneModel;
    }

    public abstract boolean isAvailable();

    /**
     * 本机号码通道是否可用（是否支持）
     *
     * @return true:表示本机号码通道可用（支持）
     */
    public boolean isSupported() {
        return supported;
    }

    public boolean isLoginEnabled() {
        return loginEnabled;
    }
}
