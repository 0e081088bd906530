package com.didi.sdk.business.core.home.api.model

/** The carpool (SFC) part of the home page: the agreement a driver signs to take carpool orders. */
class SFCInfo {
    var signAgreementInfo: SignAgreementInfo? = null

    class SignAgreementInfo {
        var agreement: Agreement? = null
        var imageUrl: String? = null
        var linkText: String? = null
        var linkUrl: String? = null
        var buttonText: String? = null
        var bizId: String? = null
        var bizType: String? = null
    }

    class Agreement {
        var docId: String? = null
        var title: String? = null
        var content: String? = null
        var docVersion: String? = null
        var docUrl: String? = null
    }
}
