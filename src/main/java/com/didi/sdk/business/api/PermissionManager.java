package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last answer to each kind of permission (1 camera, 3 phone, 4 storage, ...) and logs it.
 * record*, notify* and report* are the same call under the names the parts use.
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private final Map<Integer, Boolean> results = new ConcurrentHashMap<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    private void record(int kind, PermissionServiceProvider.Permission permission, boolean granted) {
        results.put(kind, granted);
        ApiLog.getInstance().info("PermissionManager", "kind " + kind + (permission == null ? "" : " scene "
                + permission.getScene()) + (granted ? " granted" : " denied"));
    }

    /** The last answer for the kind, or null when none was given. */
    public Boolean getResult(int kind) {
        return results.get(kind);
    }

    public void recordGranted(int kind, PermissionServiceProvider.Permission permission) {
        record(kind, permission, true);
    }

    public void recordDenied(int kind, PermissionServiceProvider.Permission permission) {
        record(kind, permission, false);
    }

    public void notifyGranted(int kind, PermissionServiceProvider.Permission permission) {
        record(kind, permission, true);
    }

    public void notifyDenied(int kind, PermissionServiceProvider.Permission permission) {
        record(kind, permission, false);
    }

    public void reportGranted(int kind, PermissionServiceProvider.Permission permission) {
        record(kind, permission, true);
    }

    public void reportDenied(int kind, PermissionServiceProvider.Permission permission) {
        record(kind, permission, false);
    }
}
