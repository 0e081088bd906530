/*
 * Builds a status line, a code field and a verify button in code, then creates
 * MultiFactorPresenter with the view below. It fills the presenter's messenger with the session
 * token from the intent and the phone and country code from LoginStore, then asks for an SMS. The
 * presenter answers through the view: setResult stores the result and closes the screen with
 * success, so report hands that number to MultiFactorListener, while any other close reports 0.
 */
package com.didi.unifylogin.entrance;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.presenter.MultiFactorPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.view.ability.IVerifyCodeView;

/**
 * Multi-factor check by SMS for the session in verify_session_id: sends the code on opening and
 * reports MultiFactorPresenter's result (-1 verified, 0 not) to the MultiFactorListener.
 */
public class MultiFactorAuthActivity extends LoginScreenActivity {
    MultiFactorPresenter presenter;
    EditText codeInput;
    TextView status;
    private int result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        codeInput = new EditText(this);
        Button verify = new Button(this);
        verify.setText(R.string.login_unify_verify);
        // The lambda reads presenter only when clicked, so presenter can still be assigned further
        // down in this method.
        verify.setOnClickListener(v -> presenter.nextOperate());
        root.addView(status);
        root.addView(codeInput);
        root.addView(verify);
        setContentView(root);

        // The view field is initialised when the activity is constructed, so it is already
        // non-null when onCreate runs.
        presenter = new MultiFactorPresenter(view, this);
        presenter.getMessenger().setToken(getIntent().getStringExtra("verify_session_id"));
        presenter.getMessenger().setPhone(LoginStore.getInstance().getPhone());
        presenter.getMessenger().setEncryptedPhone(LoginStore.getInstance().getPhone());
        presenter.getMessenger().setCountryCode(LoginStore.getInstance().getCountryCode());
        // Sent last so that the request carries the token, phone and country code set just above.
        presenter.requestSms(presenter.getCodeType());
    }

    @Override
    protected void report(boolean success) {
        if (ListenerManager.getMultiFactorListener() != null) {
            // Only view.setResult closes with success. Back or a plain finish() reaches this line
            // with false, so the listener gets 0 whatever result was stored.
            ListenerManager.getMultiFactorListener().onResult(success ? result : 0);
        }
    }

    final IVerifyCodeView view = new IVerifyCodeView() {
        @Override
        public void setResult(int result) {
            // Stored before finishWith because report reads this field.
            MultiFactorAuthActivity.this.result = result;
            // Qualified so that it calls Activity.setResult rather than recursing into this
            // method.
            MultiFactorAuthActivity.this.setResult(result);
            // finishWith reports only once, so a later finish() does not send a second result.
            finishWith(true);
        }

        @Override
        public String getVerifyCode() {
            return codeInput.getText().toString();
        }

        @Override
        public void clearInput() {
            codeInput.setText("");
        }

        @Override
        public void onSmsSent() {
            // The status line is shared by the prompt, loading text and errors, so it shows
            // whichever was written last.
            status.setText(presenter.getMessenger().getPrompt());
        }

        @Override
        public void showLoading(String text) {
            status.setText(text);
        }

        @Override
        public void hideLoading() {
            // Clearing also wipes any prompt or error that was shown before loading started.
            status.setText("");
        }

        @Override
        public void showMessage(int message) {
            Toast.makeText(MultiFactorAuthActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showError(String error) {
            status.setText(error);
        }
    };
}
