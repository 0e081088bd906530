/*
 * Eager singleton subclass of VdrManager; the private constructor leaves getInstance as the only
 * way in.
 */
package com.didi.flp.v3

import xx.VdrManager

/**
 * VDR v3 传感器监听器的登记
 */
class VdrV3Manager private constructor() : VdrManager() {
    companion object {
        private val instance = VdrV3Manager()

        @JvmStatic
        fun getInstance(): VdrV3Manager = instance
    }
}
