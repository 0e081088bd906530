/*
 * Base class for presenters that drive a wake scene. enterScene stores the scene and tag and binds
 * a view presenter; the presenter is held weakly, and a listener is registered that forwards
 * received view messages to the subclass's onVoiceMessage. setHost supplies the host that
 * getRetainTime reads. destroy marks the presenter dead, clears the scene and unregisters the
 * listener, after which getActiveScene returns null.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.business.scene.SceneTrigger;
import com.didi.map.sdk.assistant.log.AssistantLogger;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.ViewMessage;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.map.sdk.assistant.ui.WakeSceneHost;

import java.lang.ref.WeakReference;

public abstract class WakeScenePresenter {
    private static final String TAG = "WakeScenePresenter";

    /**
     * Set once by destroy and never cleared, so a destroyed presenter reports no active scene.
     */
    protected boolean destroyed;
    protected WakeScene wakeScene;

    private String tag;

    protected WakeSceneHost host;

    /**
     * Held weakly so this presenter does not keep the view presenter alive; getViewPresenter
     * checks for a cleared reference.
     */
    private WeakReference<DidiVoiceViewPresenter> viewPresenterRef;
    /**
     * The listener instance is kept so destroy can remove that same object from the view
     * presenter.
     */
    private DidiVoiceViewPresenter.MessageListener messageListener;

    public WakeScenePresenter() {

    }


    // 进入唤醒场景并绑定视图
    public void enterScene(Context context,
                    String tag,
                    WakeScene wakeScene,
                    SceneTrigger.TriggerType triggerType,
                    DidiVoiceViewPresenter viewPresenter) {
        log("enterScene " + wakeScene);

        this.wakeScene = wakeScene;
        this.tag = tag;

        // Binding happens after the scene is stored, so a message forwarded during binding sees
        // the new scene.
        bindViewPresenter(viewPresenter);
    }

    // 供给子类调用
    protected DidiVoiceViewPresenter getViewPresenter() {
        // Returns null when nothing is bound, when the reference was cleared, or when the view
        // presenter reports itself destroyed.
        if (viewPresenterRef != null) {
            DidiVoiceViewPresenter sceneViewPresenter = viewPresenterRef.get();
            if (sceneViewPresenter != null) {
                if (!sceneViewPresenter.isDestroyed()) {
                    return sceneViewPresenter;
                }
            }
        }

        return null;
    }

    /**
     * Package-private, so only classes in this package can set the host.
     */
    void setHost(WakeSceneHost host) {
        this.host = host;
    }

    // 供给子类调用
    protected long getRetainTime() {
        // Stays -1 when either the scene or the host is missing; otherwise it is the host's
        // remaining time as reported.
        long retainTime = -1;
        if (wakeScene != null && host != null) {
            long hostRetainTime = host.getRemainTime();
            retainTime = hostRetainTime;
            log("getWakeSceneRetainTime hostRemainTime=" + hostRetainTime);
        }

        return retainTime;
    }

    protected WakeScene getWakeScene() {
        return wakeScene;
    }

    protected String getTag() {
        return tag;
    }

    void bindViewPresenter(DidiVoiceViewPresenter voicePresenter) {
        if (voicePresenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }

        // Binding the same view presenter again adds no second listener.
        if (viewPresenterRef != null && viewPresenterRef.get() == voicePresenter) {
            return;
        }
        viewPresenterRef = new WeakReference<>(voicePresenter);

        // 添加消息回调
        voicePresenter.addMessageListener(messageListener = new DidiVoiceViewPresenter.MessageListener() {
            @Override
            public void onMessageReceived(ViewMessage message, int sceneId) {
                WakeScenePresenter.this.onVoiceMessage(message, sceneId);
            }

            @Override
            public void onMessageAdded(ViewMessage message) {

            }

            @Override
            public void onMessageUpdated(ViewMessage message) {

            }

            @Override
            public void onMessageRemoved(ViewMessage message) {

            }
        });
    }

    /**
     * Receives each view message from the bound presenter along with its scene id.
     */
    protected abstract void onVoiceMessage(ViewMessage voiceMessage, int sceneId);

    public abstract void onActionResult(ActionResult result);

    protected void log(String message) {
        AssistantLogger.getInstance().log(TAG, message);
    }

    public WakeScene getActiveScene() {
        // After destroy this returns null even if a subclass sets wakeScene again.
        if (destroyed) {
            return null;
        }
        return wakeScene;
    }

    /**
     * Default priority is 0; subclasses may override it.
     */
    public int getPriority() {
        return 0;
    }

    /**
     * Also takes the message listener off the bound view presenter and drops the reference to it.
     */
    public void destroy() {
        // The flag is set before the listener is removed, so getActiveScene returns null from this
        // point on.
        destroyed = true;
        wakeScene = null;
        DidiVoiceViewPresenter viewPresenter = viewPresenterRef != null ? viewPresenterRef.get() : null;
        if (viewPresenter != null) {
            viewPresenter.removeMessageListener(messageListener);
        }
        // A later bindViewPresenter call can then register again, even with the same presenter.
        viewPresenterRef = null;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getSceneName() {
        return null;
    }
}
