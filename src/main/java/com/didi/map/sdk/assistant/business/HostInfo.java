/*
 * Contract for a place shown by the assistant: showing and hiding it, its POI data, name, address
 * and coordinates, and shown and selected flags.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.ShowCallback;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public interface  HostInfo {

    /**
     * The callback receives the show result; snap is passed through to the implementation.
     */
    void show(boolean snap, ShowCallback callback);

    // 隐藏
    void hide();

    String getPoiId();

    String getSource();

    RpcPoiBaseInfo getPoiInfo();

    // 获取显示名称
    String getDisplayName();

    String getAddress();

    Latlng getLatlng();

    void setShown(boolean b);

    void setSelected(boolean b);
}
