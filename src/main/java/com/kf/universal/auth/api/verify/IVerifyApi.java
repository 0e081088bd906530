/*
 * Declares the asynchronous verification calls: channel-list loading, identity checks,
 * code-to-union-id exchange and channel binding. Each method returns nothing and hands its parsed
 * bean to the given RpcService.Callback, so callers get results only through that callback.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

public interface IVerifyApi {

    void loadChannelList(String appSource, String token, int unifiedProductId, boolean fetchBusinessCardOnly, int price, RpcService.Callback<VerifyBean> callback);

    /**
     * The implementation shown forwards to loadChannelList with null strings, zero ids and no
     * business-card filter.
     */
    void loadDefaultChannelList(RpcService.Callback<VerifyBean> callback);

    void verifyChannelIdentity(int channelId, String token, int unifiedProductId, int opType, String opId, RpcService.Callback<IdentityBean> callback);

    void verifyIdentity(int channelId, int unifiedProductId, RpcService.Callback<IdentityBean> callback);

    void getUnionId(String appProvidedId, String code, RpcService.Callback<UnionIdBean> callback);

    void bindChannel(int channelId, String token, RpcService.Callback<BindUrlBean> callback);

}
