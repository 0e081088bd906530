/*
 * Declares a fetch of RpcRecSug data for a trace id, with results typed for a ResultCallback.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

public interface RecSugService {
    void fetchRecSug(String traceId, ResultCallback<RpcRecSug> callback);
}
