package com.didichuxing.bigdata.dp.locsdk;

/**
 * 定位业务场景
 */
public enum DIDIScene {
    /**
     * Location scenes; DEFAULT is the only value and the helper's fallback.
     */
    DEFAULT
}
