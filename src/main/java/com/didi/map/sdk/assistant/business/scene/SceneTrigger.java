package com.didi.map.sdk.assistant.business.scene;

/**
 * What made the assistant enter a scene.
 */
public class SceneTrigger {

    public enum TriggerType {
        WAKE_WORD, CLICK, AUTO
    }
}
