package com.kf.universal.pay.sdk.method.model

/** A password-free-pay sign-up offered beside a pay method. */
class SignGuideModel
