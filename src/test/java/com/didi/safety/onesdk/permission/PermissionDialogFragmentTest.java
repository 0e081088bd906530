/*
 * Builds a permission dialog through its builder and shows it in a Robolectric activity. The test
 * then checks that the texts and colour set on the builder reach the layout, that the dialog
 * cannot be cancelled, and that pressing the positive button runs its listener and then removes
 * the fragment.
 */
package com.didi.safety.onesdk.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogFragmentTest {

    @Test
    public void showsTextsAndRunsListenerBeforeDismissing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        PermissionDialogFragment dialog = new PermissionDialogFragment.Builder()
                .setTitle("Camera")
                .setContent("Needed to take photos")
                .setPositiveButton("Allow", () -> clicks.add("allow"))
                .setNegativeButton("Deny", () -> clicks.add("deny"))
                .setPositiveColor(0xFF0000FF)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "perm");
        // show() commits the fragment transaction asynchronously, so the main looper is idled
        // before requireView(), which throws while the view does not yet exist.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isCancelable());
        TextView title = dialog.requireView().findViewById(R.id.tv_title);
        TextView positive = dialog.requireView().findViewById(R.id.tv_positive);
        assertEquals("Camera", title.getText().toString());
        assertEquals("Allow", positive.getText().toString());
        // The colour is compared as a full ARGB int, so the alpha byte given to setPositiveColor
        // must survive unchanged.
        assertEquals(0xFF0000FF, positive.getCurrentTextColor());

        // The click both runs the listener and dismisses the dialog. The dismissal goes through
        // the looper, so the looper is idled again before checking that the fragment is gone.
        positive.performClick();
        ShadowLooper.idleMainLooper();
        // Only "allow" is recorded, which shows the negative listener did not run.
        assertEquals(List.of("allow"), clicks);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("perm"));
    }
}
