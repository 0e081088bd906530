/*
 * Declares the typed server-config getters and leaves them to subclasses, which reach the
 * BizServerConfigCache passed in here through the protected cache property. String getters are
 * nullable, so they can report a missing value. Boolean, Int and Long getters always return a
 * plain value.
 */
package com.didi.sdk.business.config

/** The server-config getters, read from a [BizServerConfigCache]. */
abstract class AbsBizServerConfig(protected val cache: BizServerConfigCache) {

    /**
     * The Ms suffix marks a value in milliseconds.
     */
    abstract fun getThermodynamicChartPollingMs(): Long
    abstract fun getVoiceEvidenceConf(): String?
    abstract fun getAboutUsContactBrandUrl(): String?
    abstract fun getAboutUsIcpRecordNumberUrl(): String?
    abstract fun getServiceLink(): String?
    abstract fun getDriverInfoUrl(): String?
    abstract fun getAccountCancellationUrl(): String?
    abstract fun <T> getAboutInfo(): List<T>?
    abstract fun getServiceNumber(): String?
    abstract fun isHiddenChangePasswordEntrance(): Boolean
    abstract fun getPersonMsgUrl(): String?
    abstract fun getAboutUsIcpRecordNumber(): String?
    abstract fun isListenCheckV2(): Boolean
    abstract fun getWechatId(): String?
    abstract fun getVirtualBizType(): Int
    abstract fun getPersonalDataUrl(): String?
    abstract fun getCheckOrderStatusTime(): Long
    /**
     * This is the only getter that takes its key from the caller; every other getter fixes its
     * value by its own name.
     */
    abstract fun getUrl(key: String): String?
    abstract fun getRefreshInterval(): Long
    abstract fun getCardGradientStarColor(): String?
    abstract fun getPersonalShareUrl(): String?
    abstract fun getCardGradientEndColor(): String?
    abstract fun getPollingCheckConfig(): Long
    abstract fun getPayaccountCancellationUrl(): String?
    abstract fun getEmergencyContactSettingUrl(): String?
    abstract fun getChangePhoneAlertContent(): String?
    abstract fun getPersonalDataRuleUrl(): String?
    abstract fun getAboutUsPublicSecurityRecordNumber(): String?
}
