/*
 * Checks that EventTracker adds order attributes to a tracked event only while PayParamsHolder
 * holds pay params. It also checks that the source attribute is read from those params at the
 * moment of tracking. tearDown clears the holder and OmegaSDK's recorded events so that tests stay
 * independent.
 */
package com.kf.universal.base.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @After
    public void tearDown() {
        PayParamsHolder.INSTANCE.setPayParams(null);
        OmegaSDK.clearTrackedEvents();
    }

    /**
     * Returns the attributes of the most recently tracked event; it assumes at least one event was
     * tracked.
     */
    private static Map<String, Object> last() {
        List<Event> events = OmegaSDK.getTrackedEvents();
        return events.get(events.size() - 1).getAllAttrs();
    }

    @Test
    public void addsOrderKeysOnlyWithPayParams() {
        EventTracker.trackEvent("pay_sw");
        // With no pay params held, the event carries no attributes at all.
        assertTrue(last().isEmpty());

        UniversalPayParams params = new UniversalPayParams();
        params.bid = 260;
        params.oid = "o1";
        params.source = 3;
        PayParamsHolder.INSTANCE.setPayParams(params);
        EventTracker.trackEvent("pay_sw");
        assertEquals("o1", last().get(Keys.ParamKeys.orderId));
        assertEquals(260, last().get(Keys.ParamKeys.businessId));
        assertEquals(3, last().get(Keys.ParamKeys.source));

        // The same params object already in the holder is changed. The next event reports source 1
        // instead of 3, so the holder's params are read again on each track call, and prepay
        // overrides the stored source.
        params.isPrepay = true;
        EventTracker.trackEvent("pay_sw");
        assertEquals(1, last().get(Keys.ParamKeys.source));
    }
}
