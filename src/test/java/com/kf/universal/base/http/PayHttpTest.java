/*
 * Tests three things in HttpManager and its callback: how it builds the base and merged request
 * parameters, that its services reach the host set in RpcServiceFactory, and how
 * JsonResponseCallback turns a BaseResponse into onSuccess or onFail. The parameter test sets the
 * global LoginStore login and UniversalUtils.paramSupplier. tearDown resets both so that later
 * tests see neither.
 */
package com.kf.universal.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.didi.payment.sign.sdk.server.SignApi;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.JsonParser;
import com.kf.universal.base.http.callback.JsonResponseCallback;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.utils.UniversalUtils;
import com.kf.universal.open.param.UniversalPayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PayHttpTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Public fields let buildParams flatten the object into string values and let
     * JsonResponseCallback fill it from JSON data.
     */
    public static class Model {
        public String name;
        public int count;
    }

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
        // paramSupplier is a static field, so it has to be nulled or the supplier set in one test
        // would carry into the next.
        UniversalUtils.paramSupplier = null;
    }

    @Test
    public void baseParamsWithAndWithoutPayParams() {
        // With null pay params there is no oid key. lang falls back to zh-CN, and os is the
        // device's Build.VERSION.RELEASE.
        Map<String, String> bare = new HttpManager(context, null, "o1").buildBaseParams();
        assertFalse(bare.containsKey("oid"));
        assertEquals("zh-CN", bare.get("lang"));
        assertEquals(android.os.Build.VERSION.RELEASE, bare.get("os"));

        // The stored login token "stored" is what later shows up as the token parameter.
        LoginStore.getInstance().saveLoginInfo("stored", "u1", 1L, 1);
        final HashMap<String, Object> extras = new HashMap<>();
        extras.put("city_id", 5);
        extras.put("uuid", "dev-1");
        // The supplier's extras hold an Integer city_id of 5, and the base map returns it as the
        // string "5". Values are therefore stringified, and the uuid extra is passed straight
        // through.
        UniversalUtils.paramSupplier = new com.kf.universal.base.config.provider.ContextParamSupplier() {
            @Override public HashMap<String, Object> getExtraParams(Context c) { return extras; }
            @Override public String getAppKey(Context c) { return "k"; }
        };
        UniversalPayParams params = new UniversalPayParams();
        params.oid = "order-9";
        params.bid = 260;
        params.outToken = "out";
        // bid 260 on the pay params comes out as product_id "260", and oid becomes the oid
        // parameter.
        HttpManager manager = new HttpManager(context, params, "order-9");
        Map<String, String> base = manager.buildBaseParams();
        assertEquals("order-9", base.get("oid"));
        assertEquals("260", base.get("product_id"));
        assertEquals("stored", base.get("token"));
        assertEquals("dev-1", base.get("uuid"));
        assertEquals("5", base.get("city_id"));

        Model model = new Model();
        model.name = "n";
        model.count = 2;
        Map<String, String> caller = new HashMap<>();
        caller.put("lang", "en");
        // The caller's map wins over the base map, so lang is "en" rather than "zh-CN". The
        // model's fields are flattened as strings, so count 2 becomes "2".
        Map<String, Object> all = manager.buildParams(caller, model);
        assertEquals("en", all.get("lang"));
        assertEquals("n", all.get("name"));
        assertEquals("2", all.get("count"));
        // Without a caller map, the default lang stays in place.
        assertEquals("zh-CN", manager.buildParams(model).get("lang"));
    }

    @Test
    public void servicesGoToThePayHost() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        RpcServiceFactory.setHost(server.url("/").toString());
        try {
            // Only the request path is checked, so both the parameter map and the callback are
            // left empty.
            new HttpManager(context, null, "oid-9").getService(SignApi.class)
                    .fetchSignInfo(new HashMap<>(), null);
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("/web_wallet/passenger/withholdSignInfo", request.getPath());
        } finally {
            // Runs in finally so that a failed assertion still restores the host and stops the
            // server.
            RpcServiceFactory.setHost("");
            server.shutdown();
        }
    }

    @Test
    public void jsonCallbackHandlesErrnoDataAndFailures() {
        final List<String> out = new ArrayList<>();
        PayServiceCallback<Model> cb = new PayServiceCallback<Model>() {
            @Override
            public void onSuccess(Model data) {
                out.add("ok:" + data.name);
            }

            @Override
            public void onFail(Error error) {
                out.add(error.code + ":" + error.msg);
            }
        };
        // Five inputs are fed in order and each adds one line to out, so the final list shows how
        // every case is routed.
        JsonResponseCallback<Model> callback = new JsonResponseCallback<>(context, Model.class, cb);
        BaseResponse ok = new BaseResponse();
        ok.data = JsonParser.parseString("{\"name\":\"a\"}");
        callback.onSuccess(ok);
        BaseResponse empty = new BaseResponse();
        // A response with neither data nor errno still counts as success, and the Model passed on
        // has no name.
        callback.onSuccess(empty);
        BaseResponse fail = new BaseResponse();
        // A nonzero errno goes to onFail with the response's own errno and errmsg.
        fail.errno = 1001;
        fail.errmsg = "no";
        callback.onSuccess(fail);
        BaseResponse bad = new BaseResponse();
        // An array cannot be read as a Model, so this ends up as code -1 with the network-failure
        // string, the same as an IOException.
        bad.data = JsonParser.parseString("[1,2]");
        callback.onSuccess(bad);
        callback.onFailure(new IOException("down"));
        String failed = context.getString(com.kf.universal.pay.onecar.R.string.universal_net_failed);
        assertEquals(List.of("ok:a", "ok:null", "1001:no", "-1:" + failed, "-1:" + failed), out);
    }
}
