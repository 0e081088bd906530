/*
 * Fluent builder that stores an optional content view and dismiss listener and applies them to a
 * new AssistantDialog in build. Each setter returns the same builder so calls can be chained.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class FloatDialogBuilder {

    private View contentView;
    private DialogInterface.OnDismissListener dismissListener;

    public static FloatDialogBuilder newBuilder() {
        return new FloatDialogBuilder();
    }

    public FloatDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public FloatDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Each call creates a new dialog; values that were never set leave that dialog's own defaults
     * in place.
     */
    public AssistantDialog build(Context context) {
        final AssistantDialog dialog = new AssistantDialog(context);
        if (contentView != null) {
            dialog.setContentView(contentView);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }
}
