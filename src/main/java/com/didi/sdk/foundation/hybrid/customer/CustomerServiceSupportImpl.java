/*
 * Holds back customer service messages while audio is recording and handles them once recording
 * stops. The audio listener toggles deferWhileRecording. While it is set, onMessage stores the
 * message as a DeferredJsonTask and pauses the session instead of passing the message to the
 * superclass. Stop or pause runs the stored task through handleMessage. onResume then resumes the
 * session once per deferral. The listener is unregistered both on the activity's ON_DESTROY event
 * and in onDestroy.
 */
package com.didi.sdk.foundation.hybrid.customer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;

/**
 * 录音期间通过此实现{@link BaseCustomerService}延迟客服消息的处理，录音停止后再处理
 */
public final class CustomerServiceSupportImpl extends BaseCustomerService {

    public Lifecycle lifecycle;
    public StateObserver lifecycleObserver;

    /**
     * While true, incoming messages are held instead of handled. It starts from isDeferEnabled and
     * then follows the recording state, with pause counting as stop and resume as start.
     */
    public boolean deferWhileRecording;
    /**
     * Set when a message is held and cleared by onResume, which resumes the session; it is tracked
     * apart from pendingTask, which is cleared when recording stops.
     */
    public boolean deferred;
    /**
     * Only one message is kept: if two arrive during one recording, only the second is replayed.
     */
    public Runnable pendingTask;

    public final HybridSpiDepsApi.AudioRecordListener audioRecordListener = new HybridSpiDepsApi.AudioRecordListener() {
        @Override
        public void onAudioRecordStart() {
            deferWhileRecording = true;
        }

        @Override
        public void onAudioRecordStop() {
            deferWhileRecording = false;
            // Replays the held message once, when recording stops or pauses.
            if (pendingTask != null) {
                // The replay goes to handleMessage, not back through onMessage, so it cannot be
                // deferred again; the field is nulled after running, so a later stop replays
                // nothing.
                pendingTask.run();
                pendingTask = null;
            }
        }

        @Override
        public void onAudioRecordPause() {
            onAudioRecordStop();
        }

        @Override
        public void onAudioRecordResume() {
            onAudioRecordStart();
        }
    };

    public CustomerServiceSupportImpl(CustomerService.Params params, FragmentActivity activity) {
        super(params, activity);
        // The initial defer state comes from isDeferEnabled, before any recording callback
        // arrives.
        deferWhileRecording = HybridSpiDepsApi.isDeferEnabled();
        HybridSpiDepsApi.registerAudioRecordListener(audioRecordListener);
        lifecycle = activity.getLifecycle();
        lifecycle.addObserver(lifecycleObserver = new StateObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself and drops the audio listener when the activity
                    // is destroyed, so neither outlives the activity even if onDestroy is never
                    // called.
                    lifecycle.removeObserver(this);
                    HybridSpiDepsApi.unregisterAudioRecordListener(audioRecordListener);
                }
            }
        });
    }

    @Override
    public void onMessage(JSONObject json) {
        if (deferWhileRecording) {
            deferred = true;
            pendingTask = new DeferredJsonTask(json);
            // The task is stored before the session is paused, so a stop that arrives during the
            // pause still finds the message.
            HybridSpiDepsApi.pauseSession();
        } else {
            super.onMessage(json);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (deferred) {
            deferred = false;
            HybridSpiDepsApi.resumeSession();
        }
    }

    @Override
    public void onDestroy() {
        HybridSpiDepsApi.unregisterAudioRecordListener(audioRecordListener);
        lifecycle.removeObserver(lifecycleObserver);
        lifecycle = null;
        lifecycleObserver = null;
        // The listener and observer are detached before the superclass teardown, so no recording
        // callback runs against a destroyed instance.
        super.onDestroy();
    }

    public class DeferredJsonTask implements Runnable {
        public JSONObject json;

        public DeferredJsonTask(JSONObject json) {
            this.json = json;
        }

        @Override
        public void run() {
            handleMessage(json);
        }
    }

    /**
     * Gives the anonymous observer a named type, so it can be held in a field and removed later.
     */
    public interface StateObserver extends LifecycleEventObserver {

    }

}
