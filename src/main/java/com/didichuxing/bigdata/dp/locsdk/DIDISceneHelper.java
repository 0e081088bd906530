/*
 * Holds the current scene in a volatile field. setScene maps null to DEFAULT, so getScene never
 * returns null.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * 当前定位场景
 */
public class DIDISceneHelper {
    private static volatile DIDIScene sScene = DIDIScene.DEFAULT;

    public static void setScene(DIDIScene scene) {
        sScene = scene == null ? DIDIScene.DEFAULT : scene;
    }

    public static DIDIScene getScene() {
        return sScene;
    }
}
