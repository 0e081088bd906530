/*
 * Checks that each page action exported to JavaScript by PayHybridModule sets RESULT_OK on the
 * host activity, finishes it, and puts the expected extra in the result intent. The helper finds
 * the method by its JsMethod name through reflection and calls it as the bridge would, with a JSON
 * argument and no callback.
 */
package com.kf.universal.base.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PayHybridModuleTest {

    /** Calls the module method exported to JS under this name, as the bridge does. */
    private static Intent callFromJs(String name, String json) throws Exception {
        // A new activity and module are built on every call, so one action's result cannot leak
        // into the next.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayHybridModule module = new PayHybridModule(new HybridableContainer() {
            @Override
            public Activity getActivity() {
                return activity;
            }
        });
        // Every public method is scanned for a JsMethod name equal to the one asked for. If
        // nothing matches, nothing is invoked and the finishing assertion below fails.
        for (Method method : PayHybridModule.class.getMethods()) {
            JsMethod export = method.getAnnotation(JsMethod.class);
            if (export != null && export.name().equals(name)) {
                method.invoke(module, new JSONObject(json), null);
            }
        }
        // Each exported action must both finish the activity and set RESULT_OK; the intent is
        // returned only after those checks.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void jsCallsSetResultAndFinish() throws Exception {
        Intent coupon = callFromJs("selectedCoupon", "{\"coupon_id\":\"c7\",\"select_best_combination\":1}");
        assertEquals("c7", coupon.getStringExtra("para_coupons_select"));
        assertEquals(1, coupon.getIntExtra("para_select_best_combination", 0));

        // Cancelling puts an empty coupon id rather than leaving the extra out.
        assertEquals("", callFromJs("cancelSelectedCoupon", "{}").getStringExtra("para_coupons_select"));
        // The deduction action passes its whole JSON argument on as a string extra.
        assertEquals("{\"amount\":3}", callFromJs("selectDeduction", "{\"amount\":3}").getStringExtra("param_change_dachejin"));
        assertTrue(callFromJs("refreshPayInfo", "{}").getBooleanExtra("param_refresh_payinfo", false));
    }
}
