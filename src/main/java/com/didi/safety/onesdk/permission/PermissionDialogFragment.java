/*
 * Shows a non-cancelable two-button dialog. Builder stores its title, body, button labels,
 * positive text color and click callbacks on the fragment before it is shown. onCreateView
 * inflates the layout, onViewCreated finds the four text views, and bindContent copies the stored
 * values into them, so the setters only take effect if called before the view is created. Each
 * button runs its listener and then dismisses the dialog.
 */
package com.didi.safety.onesdk.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.safety.onesdk.R;

public class PermissionDialogFragment extends DialogFragment {

    /**
     * View references; these stay null until onViewCreated runs, so nothing may touch them
     * earlier.
     */
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView titleView;
    private TextView contentView;

    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    /**
     * Passed straight to setTextColor as a color value, not a resource id; stays 0 if
     * setPositiveColor is never called.
     */
    private int positiveColor;
    private ButtonListener positiveListener;
    private ButtonListener negativeListener;

    /**
     * Public so the fragment manager can recreate it; configure new instances through Builder.
     */
    public PermissionDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.safety_onesdk_permission_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positiveButton = view.findViewById(R.id.tv_positive);
        negativeButton = view.findViewById(R.id.tv_negative);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        // Binding comes after all four lookups because bindContent dereferences every view.
        bindContent();
    }

    private void bindContent() {
        titleView.setText(title);
        contentView.setText(content);

        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it executes while the dialog is still
                // showing.
                positiveListener.onButtonClick();
                PermissionDialogFragment.this.dismiss();
            }
        });
        positiveButton.setTextColor(positiveColor);

        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negativeListener.onButtonClick();
                PermissionDialogFragment.this.dismiss();
            }
        });
    }

    public static class Builder {

        /**
         * Every setter writes into this single instance and build returns it as is, so setter
         * calls made after build still change the returned dialog.
         */
        private PermissionDialogFragment dialog;

        public Builder() {
            dialog = new PermissionDialogFragment();
            // Back presses and outside taps cannot close the dialog; only the two buttons dismiss
            // it.
            dialog.setCancelable(false);
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setPositiveButton(String positive, ButtonListener listener) {
            dialog.positiveText = positive;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negative, ButtonListener listener) {
            dialog.negativeText = negative;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setPositiveColor(int color) {
            dialog.positiveColor = color;
            return this;
        }

        public PermissionDialogFragment build() {
            return dialog;
        }
    }

    /**
     * Click callback invoked just before the dialog dismisses itself.
     */
    public interface ButtonListener {
        void onButtonClick();
    }
}
