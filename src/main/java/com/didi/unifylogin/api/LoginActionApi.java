/*
 * Implements ILoginActionApi by starting the library's Activities with explicit Intents. Entry
 * points that take a Context add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * because Android requires a new task to start an Activity from a context such as the Application.
 * Result listeners go to static setters on ListenerManager, and several methods store them right
 * after startActivity. That works because startActivity returns before the new screen is created.
 * Business login and phone setting first check login state through OneLoginFacade to decide which
 * screen, if any, to open.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LoginOutManager;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;

import spi.ServiceAlias;

/**
 * 登录动作接口
 *
 */

@ServiceAlias(ILoginActionApi.class)
public class LoginActionApi implements ILoginActionApi {

    @Override
    public void cancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        launchActivity(context, CancelActivity.class);
        // Stored after the launch call; startActivity only queues the launch, so the listener is
        // in place before the cancel screen runs.
        ListenerManager.setCancelAccFinishListener(cancelAccFinishListener);
    }

    @Override
    public void modifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener modifyEmailListener) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerManager.setModifyEmailListener(modifyEmailListener);
    }

    @Override
    public void startBizLogin(Context context, int bizId) {
        // bizId is written to LoginStore in every case, including the case where no screen opens.
        LoginLog.log("startBizLogin bizId:" + bizId);
        LoginStore.getInstance().setBizId(bizId);
        // Three outcomes: a user who is not logged in gets the login page; a logged-in user
        // without permission for bizId gets the authorisation page; a logged-in user with that
        // permission gets no screen at all.
        if (!OneLoginFacade.getInstance().isLogin()) {
            LoginLog.log("startBizLogin login activity");
            launchActivity(context, OneLoginActivity.class);
        } else if (!OneLoginFacade.getInstance().hasBizPermission(bizId)) {
            LoginLog.log("startBizLogin BizAuthor activity");
            launchActivity(context, BizAuthorActivity.class);
        }
    }

    @Override
    public void modifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        launchActivity(context, SetPwdActivity.class);
        ListenerManager.setModifyPasswordListener(modifyPasswordListener);

    }

    @Override
    public void startVerifyCode(@NonNull Context context, String sessionId, Map<String, Object> omegaParamsMap, LoginListeners.VerifyCodeListener verifyCodeListener) {
        // The listener and the session key are both set before the captcha screen starts;
        // sessionId goes to LoginThirdApi.setKey rather than into the Intent.
        ListenerManager.setVerifyCodeListener(verifyCodeListener);
        LoginThirdApi.setKey(sessionId);

        Intent intent = new Intent(context, VerifyCodeActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The caller's extra parameters are added through LoginOmegaUtil.putParams just before the
        // launch.
        LoginOmegaUtil.putParams(omegaParamsMap);
        context.startActivity(intent);
    }

    @Override
    public void startMultiFactorAuth(@NonNull Context context, int scene, String verifySessionId, LoginListeners.MultiFactorListener multiFactorListener) {
        Intent intent = new Intent(context, MultiFactorAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Scene and session id travel as Intent extras under the keys "mfa_scene" and
        // "verify_session_id", so the multi-factor screen has to read them with those exact names.
        intent.putExtra("mfa_scene", scene);
        intent.putExtra("verify_session_id", verifySessionId);
        context.startActivity(intent);
        ListenerManager.setMultiFactorListener(multiFactorListener);
    }

    @Override
    public void setCellPhone(@NonNull Context context, LoginListeners.SetCellListener setCellListener) {
        // When not logged in, only the login page opens and setCellListener is not stored, so that
        // listener is not called for this request; once logged in, the phone screen opens and gets
        // the listener.
        if (!OneLoginFacade.getInstance().isLogin()) {
            OneLoginFacade.getLoginAction().startOneLogin(context);
        } else {
            launchActivity(context, SetPhoneActivity.class);
            ListenerManager.setSetCellListener(setCellListener);
        }
    }

    @Override
    public void startOneLogin(@NonNull Context context) {
        launchActivity(context, OneLoginActivity.class);
    }

    /**
     * Shared launcher for screens that need no extras. Passing an Application context adds the
     * new-task flag, while passing an Activity keeps the new screen in that Activity's task.
     */
    public final void launchActivity(Context context, Class<?> cls){
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startOneLoginWithState(@NonNull Context context, int state) {
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The requested state goes into the Intent under LoginState.LOGIN_PAGE_STATE unchanged; no
        // range check is made here.
        intent.putExtra(LoginState.LOGIN_PAGE_STATE, state);
        context.startActivity(intent);
    }

    @Override
    public void startOneLoginForFragment(@NonNull Fragment fragment, int reqCode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, OneLoginActivity.class);
        // Started through the fragment, so the result arrives in the fragment's onActivityResult
        // with reqCode.
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    public void logout(Context context){
        // Each logout builds a new LoginOutManager and delegates to it.
        new LoginOutManager().logout(context);
    }

    @Override
    public void startOneLoginFromActivity(@NonNull Activity activity, int reqCode) {
        Intent intent = new Intent(activity, OneLoginActivity.class);
        // The result returns to the calling Activity's onActivityResult with reqCode; no new-task
        // flag is added, since the caller is already an Activity.
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void startThirdPartySet(@NonNull Context context) {
        launchActivity(context, ThirdPartySetActivity.class);
    }
}
