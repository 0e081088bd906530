/*
 * Base class for one third-party login platform. Subclasses supply the platform name, a unique
 * key, the login flow and activity-result handling. They report the outcome through notifySuccess
 * or notifyFailure, which log the result and forward it to the stored listener. The shared log
 * method forwards to ThirdPartyLoginManager, and the manager consults isEnabled when it filters or
 * looks up platforms.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

/**
 * 第三方登陆平台抽象类，基类
 */
public abstract class AbsThirdPartyLoginBase {
    public int loginType;
    /**
     * The listener is used once: either notify method clears it after calling it. A later result
     * is then only logged, unless a listener is assigned again.
     */
    public ThirdPartyLoginListener listener = null;
    public String appId;
    public String name;


    public AbsThirdPartyLoginBase(String appId) {
        this.appId = appId;
    }


    /**
     * 获取失败时回调一次并清除监听
     */
    public void notifyFailure(Exception e) {
        // A null exception still logs the key and still reaches the listener as null.
        log(getLoginKey() + "获取失败" + (e == null ? "" : e.toString()));
        if (listener != null) {
            listener.onFailure(e);
            listener = null;
        }
    }

    /**
     * 获取成功时回调一次并清除监听
     *
     * @param platform
     * @param code
     */
    public void notifySuccess(String platform, String code) {
        log(getLoginKey() + "获取成功");
        if (listener != null) {
            listener.onTokenSuccess(platform, code);
            listener = null;
        }
    }


    /**
     * 跳过第三方滴滴旧账号检查
     */
    public boolean shouldSkipCheck() {
        return false;
    }

    public boolean isSupportOneKey() {
        return false;
    }

    /**
     * 第三方平台是否可用
     */
    public boolean isEnabled() {
        return true;
    }


    public void log(String message) {
        ThirdPartyLoginManager.log(message);
    }


    //获取第三方平台登陆类型
    public abstract String getPlatform();

    //获取第三方登陆唯一key
    public abstract String getLoginKey();


    public abstract void login(Activity activity, ThirdPartyLoginListener listener);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void setLoginType(int type) {
        this.loginType = type;
    }

    public int getLoginType() {
        return loginType;
    }


}
