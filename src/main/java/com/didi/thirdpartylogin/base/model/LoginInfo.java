/*
 * Mutable holder for the fields of one login result: a user id, an integer type, access and
 * refresh tokens, an expiry time and a timeout. Every setter returns this same instance, so a
 * caller can fill it in one chained expression such as new
 * LoginInfo().setUserId(id).setType(1).setAccessToken(token), and any field never set keeps the
 * Java default of null or zero.
 */
package com.didi.thirdpartylogin.base.model;

public class LoginInfo {

    private String userId;
    private int type;
    private long expireTime;
    private String accessToken;
    private String refreshToken;
    private int timeout;

    public String getUserId() {
        return userId;
    }

    public LoginInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getType() {
        return type;
    }

    public LoginInfo setType(int type) {
        this.type = type;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public LoginInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public LoginInfo setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public LoginInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public LoginInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }


}
