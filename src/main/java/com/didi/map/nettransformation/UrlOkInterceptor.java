/*
 * Rewrites outgoing OkHttp request URLs from https to http when a remote Apollo toggle allows it.
 * intercept rebuilds each request with the result of rewriteUrl and hands it on down the chain.
 * rewriteUrl is public and static, so other code can apply the same rule to a plain URL string.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlOkInterceptor implements Interceptor {

    private static final String REWRITE_SWITCH_KEY = "net_transform_https2http_v2";
    private static final String HTTPS_SCHEME = "https";
    private static final String HTTP_SCHEME = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        url = rewriteUrl(url);
        Request newRequest = request.newBuilder().url(url).build();
        return chain.proceed(newRequest);
    }

    public static String rewriteUrl(String url) {
        // Empty URLs, URLs shorter than 8 characters, and every URL while the toggle is off come
        // back unchanged.
        if (TextUtils.isEmpty(url) || url.length() < 8 ||
                !ApolloClient.getToggle(REWRITE_SWITCH_KEY).isAllowed()) {
            return url;
        }
        return url.startsWith(HTTPS_SCHEME + ":")
                ? HTTP_SCHEME + url.substring(HTTPS_SCHEME.length()) : url;
    }
}
