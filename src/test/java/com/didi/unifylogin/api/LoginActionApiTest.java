/*
 * Checks, under Robolectric, that LoginActionApi opens each login screen from the application
 * context and that the saved login state decides which screen opens. After each call the test
 * reads back the started intent and asserts its target class, flags and extras, and which listener
 * ListenerManager now holds. LoginStore is a shared singleton, so the teardown after each test
 * overwrites the session with empty values, keeping a login saved by one test from leaking into
 * the next.
 */
package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActionApiTest {
    /**
     * The API is given the application rather than an activity, which is why the started intents
     * must carry FLAG_ACTIVITY_NEW_TASK.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LoginActionApi api = new LoginActionApi();

    /**
     * Returns the oldest intent started on the application since the last read, or null when
     * nothing was started, so the test reads screens back in launch order.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @After
    public void logout() {
        // Null token and uid with zero ids replace whatever session a test saved.
        LoginStore.getInstance().saveLoginInfo(null, null, 0, 0);
    }

    @Test
    public void opensScreensFromAppContextWithTheirExtras() {
        api.startOneLoginWithState(app, 3);
        Intent intent = next();
        assertEquals(OneLoginActivity.class.getName(), intent.getComponent().getClassName());
        // A bit test, so it passes when NEW_TASK is set alongside any other flags.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(3, intent.getIntExtra(LoginState.LOGIN_PAGE_STATE, 0));

        // Scene 7 and the session id travel as the mfa_scene and verify_session_id extras; the
        // null last argument isn't checked.
        api.startMultiFactorAuth(app, 7, "sess", null);
        intent = next();
        assertEquals(MultiFactorAuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("mfa_scene", 0));
        assertEquals("sess", intent.getStringExtra("verify_session_id"));

        List<Boolean> results = new ArrayList<>();
        // Each result the listener receives is appended, so the list shows both how many callbacks
        // fired and their values.
        LoginListeners.ModifyPasswordListener listener = results::add;
        api.modifyPassword(app, listener);
        assertEquals(SetPwdActivity.class.getName(), next().getComponent().getClassName());
        assertSame(listener, ListenerManager.getModifyPasswordListener());
        // the screen reports back through ListenerManager when it closes
        Robolectric.buildActivity(SetPwdActivity.class).setup().get().finish();
        // Finishing the screen without changing the password yields exactly one false result.
        assertEquals(List.of(false), results);
    }

    @Test
    public void bizLoginAndSetPhoneDependOnLoginState() {
        LoginListeners.SetCellListener cell = success -> { };
        // The slot is emptied first so the null check below shows that setCellPhone stored
        // nothing.
        ListenerManager.setSetCellListener(null);
        // While logged out, setCellPhone sends the user to the login screen instead and leaves the
        // cell listener slot empty.
        api.setCellPhone(app, cell);
        assertEquals(OneLoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(ListenerManager.getSetCellListener());

        // Logged out, startBizLogin also falls back to the login screen.
        api.startBizLogin(app, 5);
        assertEquals(OneLoginActivity.class.getName(), next().getComponent().getClassName());

        // With a session whose last argument is 5, startBizLogin with that same value starts
        // nothing, while 6 opens the authorization screen.
        LoginStore.getInstance().saveLoginInfo("tok", "u1", 1L, 5);
        api.startBizLogin(app, 5);
        assertNull(next());
        api.startBizLogin(app, 6);
        assertEquals(BizAuthorActivity.class.getName(), next().getComponent().getClassName());
        api.setCellPhone(app, cell);
        // Once logged in, setCellPhone opens the phone screen and keeps the given listener in
        // ListenerManager.
        assertEquals(SetPhoneActivity.class.getName(), next().getComponent().getClassName());
        assertSame(cell, ListenerManager.getSetCellListener());

        List<String> outs = new ArrayList<>();
        // The listener and the receiver append to the same list, so the expected order shows that
        // the listener is called before the broadcast arrives.
        LoginListeners.LoginOutListener out = () -> outs.add("out");
        ListenerManager.addLoginOutListener(out);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context c, Intent i) {
                        outs.add(i.getAction());
                    }
                }, new android.content.IntentFilter("didi.intent.action.loginOut_success"));
        // Logout should reach both the registered logout listener and local broadcast receivers,
        // and leave the store logged out.
        api.logout(app);
        // Local broadcasts are delivered through the main looper, so it must be idled before the
        // receiver's entry appears.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Removed before the asserts so the static listener list drops this test's lambda even if
        // an assert fails.
        ListenerManager.removeLoginOutListener(out);
        assertEquals(List.of("out", "didi.intent.action.loginOut_success"), outs);
        assertTrue(!LoginStore.getInstance().isLogin());
    }
}
