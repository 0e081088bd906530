/*
 * Drives VerifyChannelListAdapter inside a real RecyclerView under Robolectric. Channels are
 * handed in with a preselected channel id, which the adapter maps to a row position. Rows are then
 * clicked to check that the listener reports position and id and that the selection moves. A small
 * helper builds ChannelBean entries with only the id and name set.
 */
package com.kf.universal.auth.feature.verify.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kf.universal.auth.api.verify.bean.VerifyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerifyChannelListAdapterTest {

    /**
     * Only channelID and channelName are filled in; the other fields of the bean keep their
     * defaults.
     */
    private static VerifyBean.ChannelBean channel(int id, String name) {
        VerifyBean.ChannelBean bean = new VerifyBean.ChannelBean();
        bean.channelID = id;
        bean.channelName = name;
        return bean;
    }

    @Test
    public void preselectsByIdAndReportsTappedRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyChannelListAdapter adapter = new VerifyChannelListAdapter(activity);
        final List<String> events = new ArrayList<>();
        adapter.setOnChannelSelectListener((position, channelId) -> events.add(position + ":" + channelId));
        // The preselected id 194 is the second entry, so selectedPosition becomes 1 and
        // getSelectedChannelId returns 194.
        adapter.setChannels(Arrays.asList(channel(134, "Alipay"), channel(194, "WeChat")), 194);
        assertEquals(1, adapter.selectedPosition);
        assertEquals(194, adapter.getSelectedChannelId());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 800));
        // Measure and layout are done by hand because findViewHolderForAdapterPosition only finds
        // bound rows after a layout pass.
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);

        VerifyChannelListAdapter.ViewHolder first =
                (VerifyChannelListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Alipay", first.nameView.getText().toString());
        // The first click selects row 0. The list is laid out again before the same row is clicked
        // a second time. The events list ends up with one entry only, so clicking the row that is
        // already selected reports nothing.
        first.itemView.performClick();
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(List.of("0:134"), events);
        assertEquals(134, adapter.getSelectedChannelId());

        // After clearSelection, getSelectedChannelId reports 0 rather than the last chosen id.
        adapter.clearSelection();
        assertEquals(0, adapter.getSelectedChannelId());
    }
}
