package com.didi.sdk.business.api;

/** The permission requests of the business parts: what is asked, and the answer. */
public interface PermissionServiceProvider {

    /** One permission request of a scene. */
    interface Permission {
        String[] getString();

        int getRequestCode();

        String getDesc();

        Class<?> getCheckerClz();

        int getScene();

        boolean isCompulsive();

        boolean checkOnPageStarted();
    }

    /** Told the answer to a request. */
    interface RequestCallback {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }

    interface CameraPermission {
        Permission getOnFaceVerify();

        Permission getOnH5TakePic();

        Permission getOnScanCode();
    }

    interface CalendarPermission {
        Permission getDefault();
    }

    interface SdCardPermission {
        Permission getOnH5TakePic();

        Permission getOnScanQrCode();
    }

    interface PhoneInfoPermission {
        Permission getOnH5Take();
    }
}
