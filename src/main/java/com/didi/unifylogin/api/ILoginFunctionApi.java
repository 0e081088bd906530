/*
 * Declares how a host registers callbacks with the login library. Callbacks cover token changes,
 * logout, page jumps, business login, parameter lookup, login launch status, WhatsApp and a
 * loading view. It also takes a login interceptor and a custom state fragment, and inherits
 * further functions from IExternalFunction. Token, logout, jump and login listeners each have both
 * an add and a remove method, while clearAllListeners drops registrations in one call.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * 功能性的api接口
 *
 */
public interface ILoginFunctionApi extends IExternalFunction {

    void addTokenListener(LoginListeners.TokenListener listener);

    void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    void addLoginJumpListener(LoginListeners.LoginJumpListener jumpListener);

    /**
     * BizLoginListener has both this add form and setBizLoginListener below, but no remove method.
     */
    void addBizLoginListener(LoginListeners.BizLoginListener listener);

    void setBizLoginListener(LoginListeners.BizLoginListener listener);

    /**
     * Single-listener setter; this interface declares no add or remove pair for it.
     */
    void setGetParamsListener(LoginListeners.GetParamsListener listener);


    /**
     * 设置登入拦截器
     * @param interceptor 登入拦截器
     */
    void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor);

    /**
     * 添加拉起登入相关状态回调
     * @param loginListener sdk接入方通过此获取登入拉起相关的状态
     */
    void addLoginListener(LoginListeners.LoginListener loginListener);

    /**
     * 删除拉起相关登入状态回调
     * @param loginListener sdk接入方通过此获取登入拉起相关的状态
     */
    void removeLoginListener(LoginListeners.LoginListener loginListener);

    /**
     * 删除token监听回调
     */
    void removeTokenListener(LoginListeners.TokenListener tokenListener);

    /**
     * 删除登出监听回调
     */
    void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    /**
     * Counterpart of addLoginJumpListener.
     */
    void removeLoginJumpListener(LoginListeners.LoginJumpListener jumpListener);

    /**
     * 设置自定义状态的fragment
     */
    void setCustomStateFragment(LoginListeners.CustomStateFragment listener);

    /**
     * Clean all listeners
     */
    void clearAllListeners();


    /**
     * Set-style registration with no matching remove; clearAllListeners is the only declared way
     * to drop it.
     */
    void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener);
}
