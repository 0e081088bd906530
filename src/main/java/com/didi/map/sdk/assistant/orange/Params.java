/*
 * Holds what a page gives the assistant presenter at creation, namely its view, scene config and
 * container, in final fields that are only read back.
 */
package com.didi.map.sdk.assistant.orange;

import android.view.ViewGroup;

/**
 * What a page hands to the assistant presenter when it is created.
 */
public class Params {
    private final OrangeView orangeView;
    private final scene.SceneConfig sceneConfig;
    private final ViewGroup containerView;

    public Params(OrangeView orangeView, scene.SceneConfig sceneConfig, ViewGroup containerView) {
        this.orangeView = orangeView;
        this.sceneConfig = sceneConfig;
        this.containerView = containerView;
    }

    public OrangeView getOrangeView() {
        return orangeView;
    }

    public scene.SceneConfig getSceneConfig() {
        return sceneConfig;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public String toString() {
        // The container view is left out of this text, so logs show only the page view and the
        // scene config.
        return "Params{orangeView=" + orangeView + ", sceneConfig=" + sceneConfig + "}";
    }
}
