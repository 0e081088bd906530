/*
 * Defines one shared log tag constant for the bundle code.
 */
package com.draberio.bundle.manager.core

const val TAG = "DRN-Bundle"
