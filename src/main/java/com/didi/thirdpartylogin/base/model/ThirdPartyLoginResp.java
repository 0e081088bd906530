/*
 * Holds the result of a third-party login as public fields: user id, role, type, token, extra text
 * and ticket. Each setter returns the same instance, so calls chain, for example new
 * ThirdPartyLoginResp().setUid(42).setToken(t).setRole(1). Because the fields are public, callers
 * can also read or assign them directly without the accessors.
 */
package com.didi.thirdpartylogin.base.model;

/**
 * 接入SDK统一返回格式
 */
public class ThirdPartyLoginResp {

    /**
     * Numeric fields start at 0 and string fields at null until set, so a response built without
     * setUid reports uid 0.
     */
    public long uid;
    public int role;
    public int type;
    public String token;
    public String extra;
    public String ticket;

    public ThirdPartyLoginResp setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public int getType() {
        return type;
    }

    public ThirdPartyLoginResp setType(int type) {
        this.type = type;
        return this;
    }

    public ThirdPartyLoginResp setRole(int role) {
        this.role = role;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ThirdPartyLoginResp setToken(String token) {
        this.token = token;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public ThirdPartyLoginResp setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public long getUid() {
        return uid;
    }

    public String getTicket() {
        return ticket;
    }

    public ThirdPartyLoginResp setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }


    public int getRole() {
        return role;
    }
}
