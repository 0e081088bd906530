/*
 * Checks the HTTP requests VerifyApiImpl builds and how it hands back the responses. Before each
 * test RpcServiceFactory is pointed at a local MockWebServer and a login is stored; after each
 * test both are undone. Each test enqueues a canned JSON body, calls one API method, and reads the
 * recorded path and body. It then waits until the shared callback list holds a result and casts
 * that result to the expected bean.
 */
package com.kf.universal.auth.api.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.peltelin.driver.test.Waits;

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
public class VerifyApiImplTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own server and an
     * empty results list.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<Object> results = new ArrayList<>();

    private <T> RpcService.Callback<T> callback() {
        return new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T value) {
                // The decoded value is kept only when the callback runs on the main looper.
                // Otherwise the string marker is stored, and the later cast to a bean throws, so
                // delivery on another thread fails the test.
                results.add(Looper.myLooper() == Looper.getMainLooper() ? value : "off main");
            }

            @Override
            public void onFailure(IOException e) {
                results.add(e);
            }
        };
    }

    /**
     * Passes Waits.idleUntil a limit of 10000 and a condition that at least one result has
     * arrived. The tests read results.get(0) right after this returns, so it has to run after the
     * request is taken.
     */
    private void await() throws InterruptedException {
        Waits.idleUntil(10000, () -> !results.isEmpty());
    }

    @Before
    public void setUp() throws IOException {
        server.start();
        // The host ends in "/", so the paths asserted below are absolute paths from the server
        // root.
        RpcServiceFactory.setHost(server.url("/").toString());
        LoginStore.getInstance().saveLoginInfo("tok-stored", "u1", 1L, 1);
    }

    @After
    public void tearDown() throws IOException {
        // Cleared so that later tests do not send requests to a server that is about to shut down.
        RpcServiceFactory.setHost("");
        LoginStore.getInstance().clear();
        server.shutdown();
    }

    @Test
    public void verifyChannelIdentityPutsTheOpIdUnderItsKey() throws Exception {
        VerifyApiImpl api = new VerifyApiImpl(RuntimeEnvironment.getApplication());
        // Decoded into an IdentityBean whose errno of 0 is checked once the callback arrives.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"));
        // With the auth-code op type, the form body carries op_type=2 and auth_code=code-1 next to
        // channel_id, token and unifiedProductId.
        api.verifyChannelIdentity(194, "tok", 7, VerifyApiImpl.OP_TYPE_AUTH_CODE, "code-1", this.<IdentityBean>callback());
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/web_wallet/passenger/pay/channel/identity/verify", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("op_type=2") && body.contains("auth_code=code-1") && body.contains("channel_id=194")
                && body.contains("token=tok") && body.contains("unifiedProductId=7"));
        await();
        assertEquals(0, ((IdentityBean) results.get(0)).errno);

        // The op type here is 9 rather than the auth-code constant, and the body then carries
        // neither op_type nor the code. This call is not awaited, and its callback result is never
        // read.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        api.verifyChannelIdentity(194, "tok", 7, 9, "code-1", this.<IdentityBean>callback());
        body = server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
        assertFalse(body.contains("op_type") || body.contains("code-1"));
    }

    @Test
    public void channelListAndUnionIdGoToTheirHosts() throws Exception {
        VerifyApiImpl api = new VerifyApiImpl(RuntimeEnvironment.getApplication());
        server.enqueue(new MockResponse().setBody(
                "{\"channels\":[{\"channelID\":134,\"channelName\":\"Alipay\",\"icon\":\"http://i/1.png\"}]}"));
        // The query string follows the list path, while appSource travels in a JSON body rather
        // than as a form field.
        api.loadChannelList("app", "tok", 3, false, 0, this.<VerifyBean>callback());
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(request.getPath().startsWith("/web_wallet/passenger/pay/v2/channel/list?"));
        assertTrue(request.getBody().readUtf8().contains("\"appSource\":\"app\""));
        await();
        assertEquals("Alipay", ((VerifyBean) results.get(0)).channels.get(0).channelName);

        server.enqueue(new MockResponse().setBody("{\"unionid\":\"x\"}"));
        // The union-id call goes to a different path. The check uses endsWith so that any prefix
        // before it is allowed, and the form body carries a fixed source value.
        api.getUnionId("wx-app", "c", this.callback());
        request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/webapp/platform/oauth2/code2UnionId"));
        assertTrue(request.getBody().readUtf8().contains("source=weixin_mini"));
    }
}
