package com.didi.sdk.business.api;
// TEMP local compile aid (not committed): area 3's missing stand-in
class FaceVerifyServer { static boolean verify(FaceVerifyContract.Request r) { return false; } }
