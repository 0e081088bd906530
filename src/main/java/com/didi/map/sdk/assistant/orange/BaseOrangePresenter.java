/*
 * Abstract base for a page-bound voice-assistant presenter. It keeps the session, view, scene and
 * container taken from the onCreate params, and an integer status that updateStatus pushes to both
 * the listener and the view. onCreate checks whether voice assist is allowed. If it is, it
 * initializes voice and reports account readiness; if not, it sets status 400. Either way it
 * registers a local settings receiver and an EventBus subscription, and onDestroy releases both.
 * Subclasses supply the client name and type, voice initialization, and reactions to account and
 * voice-setting changes. The check methods turn device state readings into an ActionExecResult's
 * exeStatus.
 */
package com.didi.map.sdk.assistant.orange;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.setting.sdk.SettingHelper;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import client.ExecSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseOrangePresenter implements OrangeLifecycle {
    public static final String dolphinClientName = "DolphinClient";
    public static final String didiClientName = "DidiClient";
    public static final String oldManClientName = "OldManClient";
    public static final String taxiDidiClientName = "TaxiDidiClient";
    public static final String driverClientName = "DriverClient";

    public RpcPoiBaseInfo poiInfo;
    public RpcPoiBaseInfo destPoiInfo;
    public ExecSession session;
    public scene.SceneConfig sceneInfo;
    public scene.StatusCallback statusCallback;
    public ViewGroup containerView;
    public timing.TimingHelper timingHelper;
    public OrangeView orangeView;
    public OrangeListener statusListener;
    /**
     * Starts at -1 until the first updateStatus call. Assign it only through updateStatus so the
     * listener and view stay in step with the field.
     */
    public int status = -1;
    /**
     * The prepare-voice callback in onCreate reads this at run time and skips starting the client
     * while it is false; this class only reads it.
     */
    public boolean initialized = false;
    public boolean paused = false;
    public boolean hidden = false;
    /**
     * Bound to the main looper; onDestroy drops every pending callback and message posted to it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Acts only on the settings action carrying the "voice_assist" tag. It re-evaluates
     * isAllowVoiceAssist and calls onVoiceEnabled or onVoiceDisabled, even if the value has not
     * changed.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                log("can not receive mapsetting");
                return;
            }
            String action = intent.getAction();
            if (!TextUtils.equals("android.intent.action.SettingDirectionReceiver", action)) {
                return;
            }
            String type = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if ("voice_assist".equals(type)) {
                // Uses the presenter's context, not the receiver's, so a subclass override of
                // isAllowVoiceAssist sees the same context as in onCreate.
                boolean isAllowVoiceAssist = isAllowVoiceAssist(BaseOrangePresenter.this.context);
                log("setting config changed isAllowVoiceAssist=" + isAllowVoiceAssist);
                if (isAllowVoiceAssist) {
                    onVoiceEnabled();
                } else {
                    onVoiceDisabled();
                }
            }
        }
    };
    public Context context;
    public String pageName;
    /**
     * Held weakly so the presenter does not keep the fragment alive. getFragment returns null if
     * no fragment was given or it has been collected.
     */
    public WeakReference<Fragment> fragmentRef;

    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    /**
     * Stores context, page name and fragment only; sessions, views, receivers and subscriptions
     * are all created later in onCreate.
     */
    public BaseOrangePresenter(Context context, String pageName, @Nullable Fragment fragment) {
        log("*****init start**** fragment=" + fragment);
        this.context = context;
        this.pageName = pageName;
        if (fragment != null) {
            fragmentRef = new WeakReference<Fragment>(fragment);
        }
        log("*****init end****");
    }

    @Nullable
    public Fragment getFragment() {
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @CallSuper
    @Override
    public void onCreate(Params params) {
        log("onCreate params=" + params);
        // With null params nothing is set up: session, orangeView and the rest stay null, and no
        // receiver or EventBus subscription is registered.
        if (params == null) {
            log("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }
        session = new ExecSession(context);
        timingHelper = new timing.TimingHelper();
        orangeView = params.getOrangeView();
        sceneInfo = params.getSceneConfig();
        containerView = params.getContainerView();
        if (isAllowVoiceAssist(context)) {
            initVoice();
            // Account readiness is reported either way, so reportClientInfo runs once per
            // successful onCreate whether or not the client is ready.
            if (client.ClientManager.getInstance(context).isReady(context)) {
                onAccountStatus(true);
            } else {
                onAccountStatus(false);
                // The runnable may run long after onCreate returns. It checks initialized at that
                // moment, so a presenter not yet initialized, or no longer, never starts the
                // client.
                VoiceManager.getInstance().prepareVoice(context, new Runnable() {
                    @Override
                    public void run() {
                        if (!initialized) {
                            log("download ok but isInit is false");
                            return;
                        }
                        client.ClientManager.getInstance(context).start();
                    }
                });
            }
        } else {
            // Goes through updateStatus, so a listener attached before onCreate and the new
            // orangeView both see 400; canResumeAssistant then returns false.
            updateStatus(400);
        }
        // Registered whether or not voice is allowed, so turning the setting on later still
        // reaches onVoiceEnabled.
        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver,
                new IntentFilter("android.intent.action.SettingDirectionReceiver"));
        // The guard stops a second onCreate from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract void initVoice();

    public void logDebug(String msg) {
        logging.Logger.getInstance().info(getClientName(), msg);
    }

    /**
     * Sends report type "2". Each id falls back to the account user id when the subclass hook
     * returns empty. With the default hooks, oldManId becomes getUserId() + "" and clientId
     * becomes getUserIdString().
     */
    public void reportClientInfo() {
        client.ClientReport info = new client.ClientReport();
        info.reportType = "2";
        info.oldManId = TextUtils.isEmpty(getOldManClientId()) ? account.AccountHolder.getInstance()
                .getUserInfo().getUserId() + "" : getOldManClientId();
        info.clientId = TextUtils.isEmpty(getDefaultClientId()) ? account.AccountHolder.getInstance()
                .getUserInfo().getUserIdString() : getDefaultClientId();
        client.ClientManager.getInstance(context).report(info);
    }

    public void reportUsage() {
        // Skipped when there is no context, so nothing is recorded.
        if (context != null) {
            device.StatManager.getInstance(context).record(4, 1);
        }
    }

    public String getDefaultClientId() {
        return "";
    }

    public String getOldManClientId() {
        return "";
    }

    public abstract String getClientName();

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns false only for statuses 200, 300, 400 and 500; any other value, including the
     * initial -1, allows resuming.
     */
    public boolean canResumeAssistant() {
        log("canResumeAssistant");
        if (status == 400 || status == 200 || status == 300 || status == 500) {
            logDebug("can not resume assistant for current state is " + status);
            return false;
        }
        return true;
    }

    public Latlng getCurrentLatlng() {
        if (orangeView != null) {
            return orangeView.getLatlng();
        }
        return null;
    }

    /**
     * Appends a snapshot of the initialized, hidden, paused, page and status fields to every
     * message, tagged with the client name.
     */
    public void log(String msg) {
        logging.Logger.getInstance().info(getClientName(), msg + " isInit=" + initialized + " isHide=" +
                hidden + " isPaused=" + paused +
                "mCurrentPageName=" + pageName + " mCurrentState" + status + " this is " + this);
    }

    @CallSuper
    @Override
    public void onShow() {
        log("onShow");
    }

    @Override
    public void resetVoiceState() {
        VoiceManager.getInstance().setVoiceState(2);
    }

    @CallSuper
    @Override
    public void onHide() {
        log("onHide");
    }

    @CallSuper
    @Override
    public void onResume() {
        log("onResume");
    }

    @CallSuper
    @Override
    public void onPause() {
        log("onPause");
    }

    // 销毁
    @CallSuper
    @Override
    public void onDestroy() {
        log("onDestroy");
        // Clears everything posted to mainHandler so no queued work runs against a destroyed
        // presenter.
        mainHandler.removeCallbacksAndMessages(null);
        // Unregisters the receiver that onCreate registered on the same LocalBroadcastManager
        // instance.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @CallSuper
    @Override
    public void setStatusListener(OrangeListener listener) {
        // A null listener is ignored. The listener is stored in statusListener and told it was
        // attached.
        if (listener != null) {
            statusListener = listener;
            listener.onPresenterAttached(this);
        }
    }

    /**
     * Sets the field first, then notifies the listener and the view. Both are null-checked because
     * either may be missing, for example before onCreate or when no listener was attached.
     */
    public void updateStatus(int st) {
        log("setStatus status=" + st);
        this.status = st;
        if (statusListener != null) {
            statusListener.setStatus(st);
        }
        if (orangeView != null) {
            orangeView.onStatusChanged(st);
        }
    }

    @CallSuper
    public void onAccountStatus(boolean ready) {
        reportClientInfo();
    }

    /**
     * Delivered only while registered, between onCreate and onDestroy. Any non-null AccountEvent
     * triggers onAccountChanged, whatever it contains.
     */
    @Subscribe
    public void onAssistantAccountEvent(event.AccountEvent event) {
        if (event != null) {
            onAccountChanged();
        }
    }

    public int getOrangeType() {
        return 1;
    }

    // Gravity.TOP
    public int getGravity() {
        return 48;
    }

    /**
     * Overridable factory used by attachKeyboardView; the bundle is passed straight to the view.
     */
    public FloatOrangeView createOrangeView(Bundle bundle) {
        return new FloatOrangeView(context, bundle);
    }

    @Override
    public boolean attachKeyboardView(Bundle bundle) {
        // Needs a live Activity context, because the view goes into the window's content frame.
        if (!(context instanceof Activity)) {
            log("attachKeyboardView for mContext is not activity ");
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            log("attachKeyboardView for mContext is activity is finished");
            return false;
        }
        ViewGroup rootView =
                (ViewGroup) (activity.getWindow()).getDecorView();
        if (null == rootView) {
            log("attachKeyboardView for rootView is null");
            return false;
        }
        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        if (null == contentView) {
            log("attachKeyboardView for contentView  is null");
            return false;
        }

        // The fixed id lets a repeated call find and remove the earlier view, so the content frame
        // holds at most one such view.
        int id = R.id.ddvoice_orange_icon_on_keyboard_id;
        View oldView = contentView.findViewById(id);
        if (oldView != null) {
            log("attachKeyboardView has already attach");
            contentView.removeView(oldView);
        }

        FloatOrangeView orangeView = createOrangeView(bundle);
        // The view is added INVISIBLE, full width and wrap height, and placed by getGravity, which
        // defaults to top.
        orangeView.setVisibility(View.INVISIBLE);
        orangeView.setId(id);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = getGravity();
        contentView.addView(orangeView, params);
        // Only presenters implementing KeyboardAware wire the new view in as status listener. That
        // replaces any earlier listener and calls its onPresenterAttached.
        if (this instanceof KeyboardAware) {
            setStatusListener(orangeView);
        }
        return true;
    }

    public abstract void onAccountChanged();

    // state -1: unknown, 0: already at lower bound
    public void checkLocationStatus(ActionExecResult result) {
        device.PermissionChecker checker = new device.PermissionChecker(context);
        int locationState = checker.getLocationState();
        if (locationState == -1) {
            // For example, getLocationState() of -1 writes exeStatus 2 without consulting
            // hasLocationPermission.
            result.exeStatus = 2;
        } else if (locationState == 0) {
            result.exeStatus = 1;
        } else {
            if (checker.hasLocationPermission()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void checkNetworkStatus(ActionExecResult result) {
        device.PermissionChecker checker = new device.PermissionChecker(context);
        // Branches on the location state reading, then on isNetworkEnabled for the final value.
        int locationState = checker.getLocationState();
        if (locationState == -1) {
            result.exeStatus = 2;
        } else if (locationState == 0) {
            result.exeStatus = 1;
        } else {
            if (checker.isNetworkEnabled()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    // state -1: unknown, 255: already at upper bound
    public void checkGpsStatus(ActionExecResult result) {
        device.PermissionChecker checker = new device.PermissionChecker(context);
        int locationState = checker.getLocationState();
        if (locationState == -1) {
            result.exeStatus = 2;
        } else if (locationState == 255) {
            result.exeStatus = 1;
        } else {
            if (checker.isGpsEnabled()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void checkPermissionStatus(ActionExecResult result) {
        device.PermissionChecker checker = new device.PermissionChecker(context);
        // Branches on the audio state: -1 gives 2, 0 gives 1, and otherwise hasAudioPermission
        // decides between 0 and 2.
        int audioState = checker.getAudioState();
        if (audioState == -1) {
            result.exeStatus = 2;
        } else if (audioState == 0) {
            result.exeStatus = 1;
        } else {
            if (checker.hasAudioPermission()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void checkRecordStatus(ActionExecResult result) {
        device.PermissionChecker checker = new device.PermissionChecker(context);
        int audioState = checker.getAudioState();
        if (audioState == -1) {
            result.exeStatus = 2;
        } else if (audioState == 0) {
            result.exeStatus = 1;
        } else {
            if (checker.isRecordEnabled()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void checkSpeakerStatus(ActionExecResult result) {
        device.PermissionChecker checker = new device.PermissionChecker(context);
        int audioState = checker.getAudioState();
        int systemAudioState = checker.getSystemAudioState();
        // Two readings are compared: if either is -1 the result is 2. Equal readings, such as 5
        // and 5, give 1. Different readings, such as 5 and 7, leave isSpeakerEnabled to choose 0
        // or 2.
        if (audioState == -1 || systemAudioState == -1) {
            result.exeStatus = 2;
        } else if (audioState == systemAudioState) {
            result.exeStatus = 1;
        } else {
            if (checker.isSpeakerEnabled()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void checkSpeechStatus(ActionExecResult result) {
        device.PermissionChecker checker = new device.PermissionChecker(context);
        int audioState = checker.getAudioState();
        int systemAudioState = checker.getSystemAudioState();
        if (audioState == -1 || systemAudioState == -1) {
            result.exeStatus = 2;
        } else {
            // Same shape as checkSpeakerStatus, but the last branch consults isAudioAvailable.
            if (audioState == systemAudioState) {
                result.exeStatus = 1;
            } else {
                if (checker.isAudioAvailable()) {
                    result.exeStatus = 0;
                } else {
                    result.exeStatus = 2;
                }
            }
        }
    }

    public void checkCameraStatus(ActionExecResult result) {
        device.PermissionChecker checker = new device.PermissionChecker(context);
        // Branches on the location state with bound value 255, then on hasCameraPermission.
        int locationState = checker.getLocationState();
        if (locationState == -1) {
            result.exeStatus = 2;
        } else if (locationState == 255) {
            result.exeStatus = 1;
        } else {
            if (checker.hasCameraPermission()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void handleActionResult(ActionResult result) {
        String actionSkipTts = result.actionSkipTts;
        // A default failure prompt is filled in only when both the skip and fail texts are empty.
        // If a skip text exists, actionFailTts stays as received, even when empty.
        if (TextUtils.isEmpty(actionSkipTts) && TextUtils.isEmpty(result.actionFailTts)) {
            result.actionFailTts = "抱歉，执行失败，请重试";
        }
        // Speaks using the shared TTS config from VoiceManager. The skip text is passed separately
        // from the result along with the fixed value 3.
        ResultSpeaker.speak(result, VoiceManager.getInstance().ttsConfig, 3, actionSkipTts);
    }

    public boolean isSettingDisabled() {
        return !SettingHelper.isSettingOn();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (orangeView == null) {
            return;
        }
        // Only request code 1004 is handled, and only the first permission and grant entry. A
        // denied RECORD_AUDIO tells the view; a grant or any other permission does nothing.
        if (requestCode == 1004 && permissions.length > 0) {
            if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permissions[0])
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                orangeView.onAudioPermissionDenied();
            }
        }
    }

    /**
     * Defaults to true. onCreate and the settings receiver both consult it, so an override
     * controls both initial setup and later toggles.
     */
    public boolean isAllowVoiceAssist(Context context) {
        return true;
    }

    public abstract void onVoiceEnabled();

    public abstract void onVoiceDisabled();

    public abstract String getClientType();
}
