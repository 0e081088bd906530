package com.didi.sdk.business.api;

/** The recording permission's request and answer. */
public interface PermissionModel {

    /** A request of one type (0-3: where it is asked). */
    interface Permission {
        int type();
    }

    interface Callback {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }
}
