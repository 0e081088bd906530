package com.didi.sdk.business.api;

/** Starts a face verification with the face service and hands its answer to the callback. */
public class FaceVerifyProvider {

    private static final FaceVerifyProvider INSTANCE = new FaceVerifyProvider();

    public static FaceVerifyProvider getInstance() {
        return INSTANCE;
    }

    public void startFaceVerify(FaceVerifyContract.Request request, FaceVerifyContract.Callback callback) {
        ApiLog.getInstance().info("FaceVerify", "start: biz " + request.getBizCode());
        boolean success = FaceVerifyServer.verify(request);
        if (callback != null) {
            callback.onResult(new FaceVerifyContract.Result(success));
        }
    }
}
