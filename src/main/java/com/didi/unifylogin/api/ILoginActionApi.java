/*
 * Declares the entry points a host app calls to open login-related screens. These cover the main
 * login page (plain, at a chosen page state, or for a result), business login, password, email and
 * phone changes, third-party account settings, the captcha page, account cancellation and
 * multi-factor verification, plus logout. Methods that take a listener pass it the outcome of the
 * screen they open. The two result-based starters that take a Fragment or an Activity and a
 * request code are marked deprecated.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Implemented by LoginActionApi, which opens each screen as an Activity and adds
 * FLAG_ACTIVITY_NEW_TASK when the given context is not an Activity.
 */
public interface ILoginActionApi {

    /**
     * 起点
     */
    void startOneLogin(@NonNull Context context);

    /**
     * 业务登录
     *
     * @param bizId 业务id
     */
    void startBizLogin(Context context, int bizId);

    /**
     * 起点支持state跳转
     */
    void startOneLoginWithState(@NonNull Context context, int state);

    /**
     * 起点（带结果）
     */
    @Deprecated
    void startOneLoginForFragment(@NonNull Fragment fragment, int requestCode);

    /**
     *
     * 退出
     */
    void logout(Context context);

    /**
     *
     * 起点（带结果）
     */
    @Deprecated
    void startOneLoginFromActivity(@NonNull Activity activity, int reqCode);

    /**
     * 修改密码
     */
    void modifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener modifyPwdListener);

    /**
     * 修改邮箱
     *
     * @param modifyEmailListener 修改邮箱结果回调
     */
    void modifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener modifyEmailListener);

    /**
     * 三方账号集合
     */
    void startThirdPartySet(@NonNull Context context);

    /**
     * 设置绑定手机
     * 若未登陆，跳转到起登陆页
     *
     * @param setCellListener 结果回调
     */
    void setCellPhone(@NonNull Context context, LoginListeners.SetCellListener setCellListener);

    /**
     * 显示图形验证码
     */
    void startVerifyCode(@NonNull Context context, String sessionId, Map<String, Object> params, LoginListeners.VerifyCodeListener captchaListener);

    /**
     * 跳转注销
     *
     */
    void cancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener fullPageListener);

    /**
     * 显示多因子验证页面
     *
     * @param scene             场景
     * @param verifySessionId   验证码 sessionId
     */
    void startMultiFactorAuth(@NonNull Context context, int scene, String verifySessionId, LoginListeners.MultiFactorListener nstantListener);


}
