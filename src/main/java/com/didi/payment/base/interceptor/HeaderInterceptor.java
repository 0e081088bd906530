/*
 * This OkHttp interceptor copies each request with a token header from LoginStore, replacing any
 * existing header of that name, and passes the copy on. When the token is null, the request goes
 * through unchanged.
 */
package com.didi.payment.base.interceptor;

import com.didi.unifylogin.store.LoginStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token as a header to every wallet call.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = LoginStore.getInstance().getToken();
        if (token != null) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
