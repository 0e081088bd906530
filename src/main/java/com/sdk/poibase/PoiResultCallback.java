/*
 * Callback that receives a POI result together with a Context and an int start value.
 */
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiResultCallback {
    public void onPoiResult(Context context, RpcPoi poi, int start);
}
