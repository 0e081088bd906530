/*
 * Sends login API calls. request posts the param as JSON to the base URL plus "/" and the param's
 * api name, and parses the reply into the type fixed by the callback's class. Results and errors
 * reach the callback on the main thread. One instance, with its client, Gson and main-thread
 * handler, is created lazily and shared.
 */
package com.didi.unifylogin.base.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends sign-in requests: the param as JSON to LoginNetConstants' base URL plus its api name; the
 * answer is read as the type the callback names and handed over on the main thread.
 */
public class LoginModel {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * volatile lets the double-checked getInstance hand a fully built instance to other threads.
     */
    private static volatile LoginModel instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoginModel() {
    }

    public static LoginModel getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginModel.class) {
                if (instance == null) {
                    instance = new LoginModel();
                }
            }
        }
        return instance;
    }

    public <T extends BaseResponse> void request(BaseParam param, final LoginServiceCallback<T> callback) {
        // The reply type is the first type argument of the callback class's superclass. The
        // callback's class must therefore extend a parameterized type, as new
        // LoginServiceCallback<X>() {} does; otherwise this cast throws before any request is
        // sent.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Request request = new Request.Builder()
                .url(LoginNetConstants.getBaseUrl() + "/" + param.apiName())
                .post(RequestBody.create(JSON, gson.toJson(param)))
                .build();
        // enqueue runs these callbacks on an OkHttp thread, so each outcome is posted to
        // mainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? null : response.body().string();
                    final T result = gson.fromJson(body, type);
                    // A missing or empty body parses to null and is reported as a failure. The
                    // HTTP status itself is not checked.
                    if (result == null) {
                        throw new IOException("empty response");
                    }
                    mainHandler.post(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    // Parse and other errors are wrapped, so onFailure receives an IOException on
                    // every path.
                    final IOException failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    mainHandler.post(() -> callback.onFailure(failure));
                } finally {
                    // Closing in finally releases the response on every path.
                    response.close();
                }
            }
        });
    }
}
