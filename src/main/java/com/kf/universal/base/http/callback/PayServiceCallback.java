/*
 * Callback for pay requests: the parsed data, or an Error.
 */
package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

public interface PayServiceCallback<T> {
    void onSuccess(T data);

    void onFail(Error error);
}
