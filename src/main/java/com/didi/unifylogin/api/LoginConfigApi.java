/*
 * Implements ILoginConfigApi by forwarding each setting to a static holder. Most settings go to
 * LoginPreferredConfig, network endpoints to LoginNetConstants, page delegates to ListenerManager
 * and extra parameters to LoginOmegaUtil. The class keeps no fields of its own, so every instance
 * writes to the same shared settings. Its own logic is limited to mapping the deprecated integer
 * theme codes to style resources and skipping an empty country code or a null parameter map. Every
 * other setter passes its argument through unchanged.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;

import java.util.List;
import java.util.Map;

import spi.ServiceAlias;

@ServiceAlias(ILoginConfigApi.class)
public class LoginConfigApi implements ILoginConfigApi {
    /**
     * Theme codes accepted by setThemeStyle; each value from 0 to 4 selects one style resource.
     */
    public static final int STYLE_D_ONEKEY = 3;
    public static final int STYLE_DEFAULT  = 0;
    public static final int STYLE_GRADUAL_ORANGE = 2;
    public static final int STYLE_ORANGE = 1;
    public static final int STYLE_P_ONEKEY = 4;

    /**
     * Static and outside ILoginConfigApi, so it is called on the class itself rather than through
     * the service interface.
     */
    public static void setTextAdapter(LoginTextAdapter adapter) {
        LoginPreferredConfig.setTextAdapter(adapter);
    }

    @Override
    public void setThemeStyle(int style) {
        // Negative codes are ignored and leave the current title bar style as it was; codes above
        // 4 fall to the default branch. For example, setThemeStyle(-1) does nothing, while
        // setThemeStyle(9) applies OneLoginStyle.
        if (style > -1) {
            switch (style) {
                case STYLE_DEFAULT:
                    setTitleBarStyle(com.didi.one.unifylogin.login.R.style.OneLoginStyle);
                    break;
                case STYLE_ORANGE:
                    setTitleBarStyle(com.didi.one.unifylogin.login.R.style.LoginStyleOrange);
                    break;
                case STYLE_GRADUAL_ORANGE:
                    setTitleBarStyle(com.didi.one.unifylogin.login.R.style.LoginStyleGeradualOrange);
                    break;
                case STYLE_D_ONEKEY:
                    setTitleBarStyle(com.didi.one.unifylogin.login.R.style.DOneKeyLoginStyle);
                    break;
                case STYLE_P_ONEKEY:
                    // R is the imported com.didi.one.unifylogin.login.R, the same class the other
                    // cases name in full.
                    setTitleBarStyle(R.style.POneKeyLoginStyle);
                    break;
                default:
                    setTitleBarStyle(com.didi.one.unifylogin.login.R.style.OneLoginStyle);
                    break;
            }
        }
    }

    @Override
    public void setCaptchaEnabled(boolean isOpen) {
        LoginPreferredConfig.setCaptchaEnabled(isOpen);
    }

    @Override
    public void setAutoLoginEnabled(boolean isOpen) {
        LoginPreferredConfig.setAutoLoginEnabled(isOpen);
    }

    @Override
    public void setLawList(List<Law> law) {
        LoginPreferredConfig.setLawList(law);
    }

    @Override
    public void setPrivacyEnabled(boolean isOpen) {
        LoginPreferredConfig.setPrivacyEnabled(isOpen);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        // Endpoint settings (base URL, domain and API host) go to LoginNetConstants, not to
        // LoginPreferredConfig.
        LoginNetConstants.setBaseUrl(baseUrl);
    }

    @Override
    public void setDomain(String domain) {
        LoginNetConstants.setDomain(domain);
    }

    @Override
    public void setActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate) {
        // Delegates are held by ListenerManager, the same holder LoginActionApi uses for
        // per-screen result listeners.
        ListenerManager.setLoginBaseActivityDelegate(delegate);
    }

    @Override
    public void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate) {
        ListenerManager.setGuidePermissionsDelegate(delegate);
    }

    @Override
    public void setRealNameEnabled(boolean isOpen) {
        LoginPreferredConfig.setRealNameEnabled(isOpen);
    }

    @Override
    public void setParam(String key, int value) {
        LoginPreferredConfig.setParam(key, value);
    }

    @Override
    public void setCountryCode(String countryCode) {
        // An empty code is skipped rather than stored, so any earlier country code stays in place.
        if (!StringUtils.isEmpty(countryCode)) {
            LoginPreferredConfig.setCountryCode(countryCode);
        }
    }

    @Override
    public void setLanguage(String language) {
        LoginPreferredConfig.setLanguage(language);
    }

    @Override
    public void setLoginMode(int mode) {
        LoginPreferredConfig.setLoginMode(mode);
    }

    @Override
    public void setFingerprintEnabled(boolean enable) {
        LoginPreferredConfig.setFingerprintEnabled(enable);
    }

    @Override
    public void setQrLoginEnabled(boolean isOpen) {
        LoginPreferredConfig.setQrLoginEnabled(isOpen);
    }

    @Override
    public void setWeChatEnabled(boolean isOpen) {
        LoginPreferredConfig.setWeChatEnabled(isOpen);
    }

    @Override
    public void setOmegaParams(Map<String, Object> omegaParams) {

        // A null map is dropped here instead of being passed to LoginOmegaUtil.setParams.
        if (omegaParams != null) {
            LoginOmegaUtil.setParams(omegaParams);
        }

    }

    @Override
    public void setPwdLoginEnabled(boolean isOpen) {
        LoginPreferredConfig.setPwdLoginEnabled(isOpen);
    }

    @Override
    public void setAllowedCountries(List<String> countryList) {
        LoginPreferredConfig.setAllowedCountries(countryList);
    }

    @Override
    public void setThirdPartyEnabled(boolean isOpen) {
        LoginPreferredConfig.setThirdPartyEnabled(isOpen);
    }

    @Override
    public void setApiHost(String apiHost) {
        LoginNetConstants.setApiHost(apiHost);
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        LoginPreferredConfig.setDebugMode(isDebug);
    }

    @Override
    public void setTitleBarStyle(int titleBarStyle) {
        // setThemeStyle also routes through here, so both methods write the same title bar style
        // setting.
        LoginPreferredConfig.setTitleBarStyle(titleBarStyle);

    }

    @Override
    public void setEmailLoginEnabled(boolean isOpen) {
        LoginPreferredConfig.setEmailLoginEnabled(isOpen);
    }

    @Override
    public void setNotifyEnabled(boolean isOpen) {
        LoginPreferredConfig.setNotifyEnabled(isOpen);
    }

    @Override
    public void setSmsLoginEnabled(boolean isOpen) {
        LoginPreferredConfig.setSmsLoginEnabled(isOpen);
    }

}
