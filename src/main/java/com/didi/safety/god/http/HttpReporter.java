package com.didi.safety.god.http;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts an event map as JSON to the safety report server, off the caller's thread; failures are dropped.
 */
public class HttpReporter {
    /** Where reports go; point it at a reachable server before reporting. */
    public static String reportUrl = "https://safety.report.example/report";

    private static final OkHttpClient client = new OkHttpClient();

    public static void report(Map<String, Object> params) {
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        client.newCall(new Request.Builder().url(reportUrl).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
