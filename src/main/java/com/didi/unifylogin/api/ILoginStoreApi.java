/*
 * Declares read access to the stored user session: uid, token, name, phone, country code, login
 * time, role, session id, business token and secret. It also declares login, token-validity and
 * business-permission checks, plus low-level save, remove and integer lookup by key.
 */
package com.didi.unifylogin.api;

/**
 * 数据接口
 */
public interface ILoginStoreApi {


    /**
     * 获取uid
     */
    String getUid();

    /**
     * 获取用户token
     */
    String getToken();

    /**
     * 用户名
     */
    String getUserName();

    /**
     * 获取手机号
     */
    String getPhone();

    /**
     * 获取国家码（本地化）
     */
    String getCountryCode();

    /**
     * 获取登录时间
     */
    long getLoginTime();

    /**
     * 获取用户角色
     */

    int getRole();

    /**
     * 是否登录
     */
    boolean isLogin();

    /**
     * token 是否有效
     */
    boolean isTokenValid();

    /**
     * 获取当前的sessionId
     */
    String getSessionId();

    /**
     * 是否授权了相关话题
     */
    boolean isBizAuthorized();

    /**
     * 获取业务角色Token
     */
    String getBizToken();

    /**
     * 获取Secret
     */
    String getSecret();

    /**
     * 检查业务是否有权限
     */
    boolean hasBizPermission(int role);

    void removeValue(String key);

    /**
     * uid is a String here, unlike the long uid in ThirdPartyLoginResp.
     */
    void saveLoginInfo(String token, String uid, long lastLoginTime, int role);

    /**
     * Reads an integer setting by its store key.
     */
    int getInt(String key);
}
