/*
 * Callbacks for a login attempt. The base class's notify methods call onTokenSuccess or onFailure
 * at most once per assigned listener.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

/**
 * 获取三方登陆回调
 */
public interface ThirdPartyLoginListener {

    void onSuccess(ThirdPartyLoginResp resp);

    void onTokenSuccess(String platform, String code);

    void onFailure(Exception e);

}
