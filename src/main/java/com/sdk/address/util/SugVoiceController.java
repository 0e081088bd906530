/*
 * Declares listener interfaces for the start of voice input and for its text result, and keeps one
 * listener of each kind. Each setter replaces whatever listener was stored before it.
 */
package com.sdk.address.util;

import android.app.Activity;
import android.view.ViewGroup;

public class SugVoiceController {

    public static final String sugFuncStart = "sug_func_start";
    private StartListener startListener;
    private ResultListener resultListener;
    private static final String tag = "VioceAssistantController";

    public SugVoiceController(Activity activity, String instanceId) {
    }

    /**
     * Receives the result text.
     */
    public interface ResultListener {
        public void onResult(String result);
    }

    public interface StartListener {
        public void onStart();
    }

    public void reset() {
    }

    /**
     * Replaces any earlier result listener; null is stored as given.
     */
    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /**
     * Replaces any earlier start listener.
     */
    public void setStartListener(StartListener listener) {
        startListener = listener;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void show() {
    }

    public void init() {
    }

    public void attachView(ViewGroup root) {
    }

    public void hide() {
    }

}
