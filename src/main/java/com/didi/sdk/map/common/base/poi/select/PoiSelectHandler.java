/*
 * Keeps the POI chosen on the map and a confirmed flag. Setting a new POI clears the flag, and
 * canConfirm holds only for a non-null POI with valid base info that is not yet confirmed.
 */
package com.didi.sdk.map.common.base.poi.select;

import com.sdk.poibase.model.RpcPoi;

/**
 * Holds the POI picked on the map until it is confirmed, once.
 */
public class PoiSelectHandler {
    private RpcPoi selectedPoi;
    private boolean confirmed;

    public void setSelectedPoi(RpcPoi poi) {
        selectedPoi = poi;
        confirmed = false;
    }

    public RpcPoi getSelectedPoi() {
        return selectedPoi;
    }

    public boolean canConfirm() {
        return selectedPoi != null && selectedPoi.isBaseInfoValid() && !confirmed;
    }

    public void confirm() {
        confirmed = true;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
