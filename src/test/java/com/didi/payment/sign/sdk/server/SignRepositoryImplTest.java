/*
 * Drives the sign repository against a MockWebServer. For each call the test queues a canned
 * reply, fires the call, then reads the request back through next(), which checks the path and the
 * token header and parses the JSON body. Setup points HostUtil.host at the server and stores a
 * login so the repository has a token, and teardown clears both. Callbacks from callback() append
 * to one shared results list, which is only counted after waiting for all four replies, because
 * they arrive asynchronously.
 */
package com.didi.payment.sign.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.payment.base.utils.HostUtil;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.rpc.RpcService;
import com.peltelin.driver.test.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SignRepositoryImplTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds success values and IOExceptions alike, in arrival order, from every callback made by
     * callback().
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Generic, so one adapter serves callbacks typed SignResult, SignStatus or untyped. A failure
     * is stored like a success, so the list size counts finished calls of either kind.
     */
    private <T> RpcService.Callback<T> callback() {
        return new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T value) {
                results.add(value);
            }

            @Override
            public void onFailure(IOException e) {
                results.add(e);
            }
        };
    }

    @Before
    public void setUp() throws IOException {
        server.start();
        HostUtil.host = server.url("/").toString().replaceAll("/$", "");
        // The saved token "tok" is what next() expects as the token header, and the sign body must
        // also carry it as a field.
        LoginStore.getInstance().saveLoginInfo("tok", "u1", 1L, 1);
    }

    @After
    public void tearDown() throws IOException {
        // Host and login are static, so they are reset to keep them from leaking into other tests
        // in the same JVM.
        HostUtil.host = null;
        LoginStore.getInstance().clear();
        server.shutdown();
    }

    private JSONObject next(String path) throws Exception {
        // Waits up to ten seconds for the next request, taking requests in the order the server
        // received them.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals(path, request.getPath());
        assertEquals("tok", request.getHeader("token"));
        return new JSONObject(request.getBody().readUtf8());
    }

    @Test
    public void channel194AddsSignSceneAndParamsFollowTheCall() throws Exception {
        SignRepositoryImpl repository = new SignRepositoryImpl(RuntimeEnvironment.getApplication());
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // With channel 194 the body gains sign_scene 1. For these arguments neither
        // sign_channel_appid nor callback_params may appear at all.
        repository.sign(194, 1, "", "app://back", null, this.<SignResult>callback());
        JSONObject sign = next("/web_wallet/passenger/withholdSign");
        assertEquals(194, sign.getInt("channel_id"));
        assertEquals(1, sign.getInt("bind_type"));
        assertEquals(1, sign.getInt("sign_scene"));
        assertEquals("app://back", sign.getString("return_url"));
        assertEquals("tok", sign.getString("token"));
        assertFalse(sign.has("sign_channel_appid") || sign.has("callback_params"));

        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // The cancel body for another channel must carry neither sign_scene nor action_type, so
        // fields set by earlier calls do not carry over.
        repository.cancelSign(134, 0, this.callback());
        JSONObject cancel = next("/web_wallet/passenger/withholdCancel");
        assertFalse(cancel.has("sign_scene") || cancel.has("action_type"));

        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"status\":2}"));
        // The second and third arguments must arrive as polling_times 3 and action_type 2. The
        // canned reply's status 2 is what the final check looks for.
        repository.pollStatus(134, 3, 2, this.<SignStatus>callback());
        JSONObject poll = next("/web_wallet/passenger/withholdPollingQuery");
        assertEquals(3, poll.getInt("polling_times"));
        assertEquals(2, poll.getInt("action_type"));

        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        repository.fetchSignInfo(this.<SignStatus>callback());
        // The info request must send no channel_id.
        assertFalse(next("/web_wallet/passenger/withholdSignInfo").has("channel_id"));

        // Replies come back asynchronously, so the test idles for at most ten seconds until all
        // four callbacks have reported before counting.
        Waits.idleUntil(10000, () -> results.size() >= 4);
        assertEquals(4, results.size());
        // fetchSignInfo also yields a SignStatus. Taking the maximum status over all SignStatus
        // results lets the 2 parsed from the poll reply show through.
        int polled = 0;
        for (Object result : results) {
            if (result instanceof SignStatus) {
                polled = Math.max(polled, ((SignStatus) result).status);
            }
        }
        assertEquals(2, polled);
    }
}
