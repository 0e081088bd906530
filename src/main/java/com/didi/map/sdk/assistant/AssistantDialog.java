package com.didi.map.sdk.assistant;

import android.app.Dialog;
import android.content.Context;

/**
 * Floating dialog of the assistant.
 */
public class AssistantDialog extends Dialog {

    public AssistantDialog(Context context) {
        super(context);
    }
}
