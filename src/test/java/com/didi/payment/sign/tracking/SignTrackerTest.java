/*
 * Checks that sign events carry the logged-in passenger id and that trackErrorMessage picks its
 * bind-error event from the channel number. Events are read back from the tracking SDK's in-memory
 * list, which is cleared together with the stored login after the test.
 */
package com.didi.payment.sign.tracking;

import static org.junit.Assert.assertEquals;

import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignTrackerTest {

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
        OmegaSDK.clearTrackedEvents();
    }

    @Test
    public void eventsCarryPassengerAndBindErrorsPickTheChannelEvent() {
        OmegaSDK.clearTrackedEvents(); // the app's start tracks events of its own
        LoginStore.getInstance().saveLoginInfo("tok", "p42", 1L, 1);
        // Four calls must give exactly three events, so one of the three error channels adds none.
        // Channel 133 gives wechatBindError with its message under errMsg, and the third event is
        // alipayBindError.
        SignTracker.trackEvent(RuntimeEnvironment.getApplication(), "sign_sw");
        SignTracker.trackErrorMessage(133, "e1");
        SignTracker.trackErrorMessage(134, "e2");
        SignTracker.trackErrorMessage(183, "e3");
        List<Event> events = OmegaSDK.getTrackedEvents();
        assertEquals(3, events.size());
        // The passenger id is the uid "p42" saved in the login store just above.
        assertEquals("p42", events.get(0).getAttr(TrackingKeys.Params.passengerId));
        assertEquals(TrackingKeys.EventNames.wechatBindError, events.get(1).getEventId());
        assertEquals("e1", events.get(1).getAttr("errMsg"));
        assertEquals(TrackingKeys.EventNames.alipayBindError, events.get(2).getEventId());
    }
}
