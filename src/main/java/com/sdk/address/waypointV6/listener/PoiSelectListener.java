/*
 * Declares callbacks for POI selection events; each of the eight methods receives a
 * PoiSelectParam, and four also receive the RpcPoi concerned.
 */
package com.sdk.address.waypointV6.listener;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * POI选择接口监听
 */
public interface PoiSelectListener {

    void onPoiRequested(PoiSelectParam param);

    void onPoiClicked(PoiSelectParam param, RpcPoi poi);

    void onPoiSelected(PoiSelectParam param, RpcPoi poi);

    void onPoiRemoved(PoiSelectParam param, RpcPoi poi);

    void onPoiUnselected(PoiSelectParam param);

    void onPoiResult(PoiSelectParam param, RpcPoi poi);

    /**
     * Text search passes the raw search string instead of a POI.
     */
    void onPoiSearchByText(PoiSelectParam param, String searchText, boolean isRpc);

    /**
     * Passes the on/off flag together with the SearchRecordSwitchView itself.
     */
    void onRecordSwitch(PoiSelectParam param, boolean switchOn, SearchRecordSwitchView switchView);

}
