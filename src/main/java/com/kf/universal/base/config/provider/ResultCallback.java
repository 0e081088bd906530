/*
 * Callback that receives a WebPage once a result is ready.
 */
package com.kf.universal.base.config.provider;

import com.kf.universal.base.web.WebPage;

/**
 * <p>结果回调接口</p>
 */
public interface ResultCallback {

    void onResult(WebPage result);
}
