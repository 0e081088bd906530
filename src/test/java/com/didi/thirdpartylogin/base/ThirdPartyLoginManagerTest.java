/*
 * Covers ThirdPartyLoginManager, a static registry of login platforms with a one-key login slot
 * and a track listener, along with the callback and tracking rules of AbsThirdPartyLoginBase.
 * FakeLogin and FakeOneKey fill in the abstract members with fixed keys so the manager's lookup
 * and filtering can be checked. Because the manager keeps its state in static fields, reset clears
 * the list, the track listener and the one-key login after each test so registrations do not leak
 * between tests.
 */
package com.didi.thirdpartylogin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginManagerTest {

    /**
     * The key serves as both platform and login key, and the super constructor gets app- plus the
     * key; login only stores the listener in the base-class field, so tests drive callbacks
     * through notifySuccess and notifyFailure.
     */
    static class FakeLogin extends AbsThirdPartyLoginBase {
        final String key;
        /**
         * Set to false by tests to make isEnabled fail.
         */
        boolean enabled = true;

        FakeLogin(String key) {
            super("app-" + key);
            this.key = key;
        }

        @Override public boolean isEnabled() { return enabled; }
        @Override public String getPlatform() { return key; }
        @Override public String getLoginKey() { return key; }
        @Override public void login(Activity activity, ThirdPartyLoginListener l) { listener = l; }
        @Override public void onActivityResult(int q, int r, Intent d) { }
    }

    static class FakeOneKey extends AbsOneKeyLogin {
        FakeOneKey() { super("carrier"); }
        @Override public OneKey createOneKey() { return new OneKey(); }
        @Override public void fetchPhone(OnGetPhoneListener l) { }
        @Override public void fetchPhoneWithCache(OnGetPhoneListener l) { }
        @Override public void fetchPhoneNow(OnGetPhoneListener l) { }
        @Override public void cancelRequest() { }
        /**
         * Available only when the base-class flags supported and loginEnabled are both set; the
         * test shows both start false.
         */
        @Override public boolean isAvailable() { return supported && loginEnabled; }
        @Override public String getPlatform() { return "carrier"; }
        @Override public String getLoginKey() { return "onekey"; }
        @Override public void login(Activity a, ThirdPartyLoginListener l) { }
        @Override public void onActivityResult(int q, int r, Intent d) { }
    }

    @After
    public void reset() {
        ThirdPartyLoginManager.loginList = null;
        ThirdPartyLoginManager.trackListener = null;
        ThirdPartyLoginManager.oneKeyLogin = null;
    }

    @Test
    public void registryFindsEnabledPlatformsAndRefreshDropsDisabled() {
        FakeLogin wechat = new FakeLogin("wechat");
        FakeLogin off = new FakeLogin("google");
        off.enabled = false;
        ThirdPartyLoginManager.addLogin(wechat);
        ThirdPartyLoginManager.addLogin(off);
        // A null entry is accepted and does not break the lookups.
        ThirdPartyLoginManager.addLogin(null);
        assertSame(wechat, ThirdPartyLoginManager.findLogin("wechat"));
        // A disabled platform is not returned by findLogin even though it was added, and an empty
        // key finds nothing.
        assertNull(ThirdPartyLoginManager.findLogin("google"));
        assertNull(ThirdPartyLoginManager.findLogin(""));
        assertTrue(ThirdPartyLoginManager.hasEnabledLogin());
        // refreshLoginList drops the disabled and null entries, leaving only wechat; once that is
        // removed, no enabled login remains.
        ThirdPartyLoginManager.refreshLoginList();
        assertEquals(List.of(wechat), ThirdPartyLoginManager.getLoginList());
        ThirdPartyLoginManager.removeLogin(wechat);
        assertFalse(ThirdPartyLoginManager.hasEnabledLogin());
    }

    @Test
    public void platformCallsBackOnce() {
        final List<String> calls = new ArrayList<>();
        FakeLogin login = new FakeLogin("wechat");
        login.login(null, new ThirdPartyLoginListener() {
            @Override public void onSuccess(ThirdPartyLoginResp resp) { calls.add("success"); }
            @Override public void onTokenSuccess(String platform, String code) { calls.add(platform + ":" + code); }
            @Override public void onFailure(Exception e) { calls.add("failure"); }
        });
        // Only the first notification reaches the listener: notifySuccess passes platform and code
        // to onTokenSuccess rather than onSuccess, and the later failure and success are dropped.
        login.notifySuccess("wechat", "c1");
        login.notifyFailure(null);
        login.notifySuccess("wechat", "c2");
        assertEquals(List.of("wechat:c1"), calls);
    }

    @Test
    public void oneKeySlotAndFlags() {
        FakeOneKey oneKey = new FakeOneKey();
        ThirdPartyLoginManager.setOneKeyLogin(oneKey);
        assertSame(oneKey, ThirdPartyLoginManager.getOneKeyLogin());
        // isSupportOneKey separates one-key logins from plain platforms, while isSupported follows
        // the supported flag.
        assertTrue(oneKey.isSupportOneKey());
        assertFalse(new FakeLogin("x").isSupportOneKey());
        assertFalse(oneKey.isSupported());
        oneKey.supported = true;
        oneKey.loginEnabled = true;
        assertTrue(oneKey.isSupported() && oneKey.isLoginEnabled() && oneKey.isAvailable());
    }

    @Test
    public void trackSkipsNullValuesAndCallsBothOffThread() throws Exception {
        // Two countdowns are expected, one from onTrack and one from onTrackEvent, in that order.
        final CountDownLatch done = new CountDownLatch(2);
        final List<Object> seen = java.util.Collections.synchronizedList(new ArrayList<>());
        final Thread caller = Thread.currentThread();
        ThirdPartyLoginManager.setTrackListener(new ThirdPartyLoginTrackListener() {
            @Override public void onStatus(String status, AbsThirdPartyLoginBase base) { }

            @Override
            public void onTrack(AbsThirdPartyLoginBase base, String status, String category, Map<String, Object> map) {
                // Records whether the callback ran on a thread other than the test thread.
                seen.add(status + "/" + category + "/" + map + "/" + (Thread.currentThread() != caller));
                done.countDown();
            }

            @Override
            public void onTrackEvent(AbsThirdPartyLoginBase base, String status, Map<String, Object> map) {
                seen.add(status + "/" + map);
                done.countDown();
            }
        });
        // The null value for b and the empty key are dropped, so both callbacks see only a=1.
        new ThirdTrackUtil("ev", "cat").addParam("a", 1).addParam("b", null).addParam("", 2)
                .track(new FakeLogin("wechat"));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // onTrack gets status, category and map and runs off the calling thread; onTrackEvent gets
        // status and map only.
        assertEquals(List.of("ev/cat/{a=1}/true", "ev/{a=1}"), seen);
    }
}
