/*
 * Floating view that inflates its own layout, can take its label from a Bundle, and, as an
 * OrangeListener, keeps the last status a presenter reports so getStatus can return it.
 */
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.map.sdk.assistant.AssistantConstants;
import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.orange.OrangeLifecycle;
import com.didi.map.sdk.assistant.orange.OrangeListener;

/**
 * The assistant's icon floating over the keyboard; it shows the presenter's status.
 */
public class FloatOrangeView extends FrameLayout implements OrangeListener {

    private final TextView textView;
    /**
     * -1 until a presenter attaches or setStatus is called.
     */
    private int status = -1;

    public FloatOrangeView(Context context, Bundle bundle) {
        super(context);
        inflate(context, R.layout.ddvoice_float_orange_view, this);
        textView = findViewById(R.id.ddvoice_float_orange_text);
        // A null bundle or a missing key keeps the text the layout defines.
        String text = bundle != null ? bundle.getString(AssistantConstants.FLOAT_VIEW_TEXT) : null;
        if (text != null) {
            textView.setText(text);
        }
    }

    @Override
    public void onPresenterAttached(OrangeLifecycle presenter) {
        // Copies the presenter's current status at attach time, so the view starts in step with
        // it.
        setStatus(presenter.getStatus());
    }

    @Override
    public void setStatus(int status) {
        // The status is only stored; the label is not changed here.
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
