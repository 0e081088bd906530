/*
 * Declares the settings a host configures for the login screens. They cover title bar style,
 * initial and allowed countries, language, network endpoints, per-method enable switches, legal
 * links, extra parameters and page delegates. The nested Law type bundles one legal link's title,
 * colour and URL. Its create factory returns null rather than a Law when the title or URL is
 * empty, so callers building the list passed to setLawList need to skip null results.
 */
package com.didi.unifylogin.api;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

public interface ILoginConfigApi {

    /**
     * 设置主题样式
     */
    @Deprecated
    void setThemeStyle(int style);
    /**
     * 设置标题样式
     */
    void setTitleBarStyle(int titleBarStyle);

    /**
     * 设置初始国家Code
     */
    void setCountryCode(String countryCode);

    /**
     * 设置支持的国家Code
     */
    void setAllowedCountries(List<String> allowedCountries);

    /**
     * 设置是否是debug模式
     */
    void setDebugMode(boolean isDebug);

    /**
     * 设置登录方式
     */
    void setLoginMode(int mode);

    /**
     * 设置语言
     */
    void setLanguage(String language);

    /**
     * 设置base url
     */
    void setBaseUrl(String baseUrl);

    /**
     * 设置ApiHost
     */
    void setApiHost(String apiHost);

    /**
     * 设置域名
     */
    void setDomain(String domain);


    /**
     * 设置是否开启Fingerprint
     */
    void setFingerprintEnabled(boolean enable);

    /**
     * 设置其他参数
     */
    void setParam(String key, int value);


    /**
     * Extra key-value parameters; the implementation in LoginConfigApi ignores a null map instead
     * of passing it on.
     */
    void setOmegaParams(Map<String, Object> omegaParams);

    /**
     * 设置页面Activity的代理
     */
    void setActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate);

    /**
     * 设置引导权限申请的回调
     */
    void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate);
    /**
     * 设置用户服务协议、法务协议以及sdk用户权限隐私协议的链接
     */
    void setLawList(List<Law> lawList);

    /**
     * 设置是否显示法务栏
     */
    void setPrivacyEnabled(boolean enable);

    void setWeChatEnabled(boolean isOpen);//设置微信登录是否可用

    void setQrLoginEnabled(boolean isOpen);//设置是否允许二维码登录

    void setSmsLoginEnabled(boolean isOpen);//设置是否允许使用验证码登录

    void setAutoLoginEnabled(boolean isOpen);//设置是否允许自动登录

    void setPwdLoginEnabled(boolean isOpen);//设置是否允许密码登录

    void setCaptchaEnabled(boolean isOpen);//设置是否启用验证码验证

    void setThirdPartyEnabled(boolean isOpen);//设置是否允许第三方登录

    void setEmailLoginEnabled(boolean isOpen);//设置是否允许邮箱登录

    void setRealNameEnabled(boolean isOpen);//设置是否允许实名认证

    /**
     * 是否支持消息推送权限申请
     */
    void setNotifyEnabled(boolean isOpen);

    /**
     * One legal-agreement entry: display title, text colour and target URL.
     */
    class Law {

        @NonNull public String title;
        /**
         * A packed ARGB colour value such as 0xFFFF0000 for opaque red, not a colour resource id.
         */
        @ColorInt public int color;
        @NonNull public String url;

        /**
         * The constructor does no emptiness check; only create rejects empty values.
         */
        public Law(@NonNull String title, int color, @NonNull String url) {
            this.title = title;
            this.color = color;
            this.url = url;
        }

        @Nullable
        public static Law create(String title, @ColorInt int color, String url) {
            // TextUtils.isEmpty treats both null and "" as empty, so create("Terms", c, null) and
            // create("", c, url) both return null.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                return null;
            } else {
                return new Law(title, color, url);
            }
        }

        @ColorInt
        public int getColor() {
            return color;
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        public String getUrl() {
            return url;
        }
    }
}
