// Stand-in for the face verification service (camera capture and server check): no face can be checked here, so it answers "not verified" unless a test sets it.
package com.didi.sdk.business.api;

public final class FaceVerifyServer {

    /** What the next verifications answer; false unless a test sets it. */
    public static volatile boolean verified;

    /** The requests it was asked, the last one. */
    public static volatile FaceVerifyContract.Request lastRequest;

    private FaceVerifyServer() {
    }

    static boolean verify(FaceVerifyContract.Request request) {
        lastRequest = request;
        return verified;
    }
}
