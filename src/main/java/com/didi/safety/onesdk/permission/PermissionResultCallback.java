/*
 * Declares a single-method callback that receives one boolean result.
 */
package com.didi.safety.onesdk.permission;

public interface PermissionResultCallback {
    void onResult(boolean success);
}
