/*
 * Turns the RPC service's callback into a typed PayServiceCallback. A delivered BaseResponse is
 * split on errno: 0 parses data into modelClass, anything else reports the server's code and
 * message. Transport failures, a null parse result and any exception while handling all become one
 * Error with code -1 and the localized network-failure text. When callback is null, results are
 * only logged.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

/**
 * Http 请求返回结果回调
 */
@SuppressWarnings("all")
public class JsonResponseCallback<T> implements RpcService.Callback {

    private static final String TAG = "HttpCallback";
    private String requestId = "";
    private final Context context;
    private final Class<T> modelClass;
    private final PayServiceCallback<T> callback;

    public JsonResponseCallback(Context context, Class<T> modelClass, PayServiceCallback<T> callback) {
        this.modelClass = modelClass;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast runs before handleResponse, so an object of another type throws
        // ClassCastException out of onSuccess instead of being caught below.
        handleResponse((BaseResponse) obj);
    }

    @SuppressWarnings("all")
    public void handleResponse(final BaseResponse baseRsp) {
        try {
            if (baseRsp.errno == 0) {
                // Null data is treated as an empty JSON object rather than as a failure.
                String data = "{}";
                if (baseRsp.data != null) {
                    data = baseRsp.data.toString();
                }

                // log
                LogUtil.d(TAG, "success [" + requestId + "] : " + data);
                if (callback != null) {
                    // A null parse result is reported as -1 below. An exception from parsing or
                    // from callback.onSuccess is caught and also becomes -1, so a throwing
                    // onSuccess is followed by onFail.
                    T dataObj = (T) JsonUtil.objectFromJson(data, modelClass);
                    if (dataObj != null) {
                        callback.onSuccess(dataObj);
                    } else {
                        callback.onFail(new com.kf.universal.base.http.model.Error(-1,
                                context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                LogUtil.d(TAG, "fail [" + requestId + "] : " + baseRsp.errno + " - " + baseRsp.errmsg);
                if (callback != null) {
                    // Server errors pass through unchanged; for example, errno 1001 reaches onFail
                    // as code 1001.
                    callback.onFail(new com.kf.universal.base.http.model.Error(baseRsp.errno, baseRsp.errmsg));
                }

            }
        } catch (Exception e) {
            // A null baseRsp also ends here, through the NullPointerException on errno.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(new com.kf.universal.base.http.model.Error(-1,
                        context.getString(R.string.universal_net_failed)));
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        // Transport errors lose their message for the caller, which only gets the generic -1
        // error.
        LogUtil.d(TAG, "fail [" + requestId + "] : " + e.getMessage());
        if (callback != null) {
            callback.onFail(new com.kf.universal.base.http.model.Error(-1,
                    context.getString(R.string.universal_net_failed)));
        }
    }
}
