/*
 * Reads business settings from the shared BizServerConfigCache by fixed keys and returns them as
 * typed values. Most getters return the cached string or int unchanged. Time settings stored in
 * seconds are multiplied by 1000 to give milliseconds, and the companion constants serve as
 * defaults. Boolean flags compare a cached int against a companion constant. URL lookup tries a
 * top-level key first, then the nested "https_url" JSON object.
 */
package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.reflect.TypeToken

abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    companion object {
        /**
         * 新状态检测取值
         */
        const val NEW_STATE_DETECT = 1

        /**
         * 是否隐藏改密码入口 1：隐藏，其他：显示
         */
        const val HIDDEN_CHANGE_PASSWORD_ENTRANCE = 1

        /**
         * 刷新配置 30min
         */
        const val REFRESH_INTERVAL = 1800L

        /**
         * 默认定位上传时间间隔
         */
        const val DEFAULT_LOC_UPLOAD_INTERVAL = 3L

        /**
         * 检查订单状态轮询的时长 1分钟
         */
        const val DEFAULT_CHECK_ORDER_STATUS_TIME = 60L
    }

    /**
     * 获取热力图刷新频率，ms
     */
    override fun getThermodynamicChartPollingMs(): Long {
        // The cached value is in seconds, so 5 becomes 5000 ms; multiplying by a Long literal
        // widens to Long before the product is taken.
        return cache.getInt("thermodynamic_chart_polling") * 1000L
    }

    /**
     * 录音取证参数
     */
    override fun getVoiceEvidenceConf(): String? {
        return cache.getString("voice_evidence_conf")
    }

    override fun getAboutUsContactBrandUrl(): String? {
        return cache.getString("about_us_contact_brand_url")
    }

    override fun getAboutUsIcpRecordNumberUrl(): String? {
        return cache.getString("about_us_icp_record_number_url")
    }

    override fun getServiceLink(): String? {
        return cache.getString("service_link")
    }

    override fun getDriverInfoUrl(): String? {
        return cache.getString("driver_info_url")
    }

    override fun getAccountCancellationUrl(): String? {
        return cache.getString("account_cancellation_url")
    }

    override fun <T> getAboutInfo(): List<T>? {
        val outType = object : TypeToken<List<T>>() {}.type
        return cache.getObject("", outType)
    }

    override fun getServiceNumber(): String? {
        return cache.getString("service_number")
    }

    /**
     * <p/>
     * 是否隐藏改密码入口 1：隐藏，其他：显示
     */
    override fun isHiddenChangePasswordEntrance(): Boolean {
        // Only the exact value 1 hides the entrance; every other value, including 0, shows it.
        return cache.getInt("hidden_changepassword_entrance") == BizServerConfig.HIDDEN_CHANGE_PASSWORD_ENTRANCE
    }

    override fun getPersonMsgUrl(): String? {
        return cache.getString("person_msg_url")
    }

    override fun getAboutUsIcpRecordNumber(): String? {
        return cache.getString("about_us_icp_record_number")
    }

    override fun isListenCheckV2(): Boolean {
        // NEW_STATE_DETECT is both the default and the value compared against, so the cache's
        // default path yields true, while a stored 0 yields false.
        return cache.getInt("listen_check_v2", BizServerConfig.NEW_STATE_DETECT) == BizServerConfig.NEW_STATE_DETECT
    }

    override fun getWechatId(): String? {
        return cache.getString("wechat_id")
    }

    override fun getVirtualBizType(): Int {
        return cache.getInt("virtual_biz_type")
    }

    override fun getPersonalDataUrl(): String? {
        return cache.getString("personal_data_url")
    }

    override fun getCheckOrderStatusTime(): Long {
        // With no stored value, the default of 60 seconds gives 60000 ms.
        return cache.getLong("polling_check_order_status", BizServerConfig.DEFAULT_CHECK_ORDER_STATUS_TIME) * 1000
    }

    /**
     * 优先取直接配置的地址，为空时从 https_url 中查找字符串值
     */
    override fun getUrl(key: String): String? {
        // A non-empty top-level entry always wins over the nested map.
        val url = cache.getString(key)
        if (!TextUtil.isEmpty(url)) {
            return url
        }
        // For key "a" with "https_url" set to {"a":"x"}, the result is "x"; {"a":5} gives null
        // because the value is not a string, and a missing object or key also gives null.
        return cache.getJsonObject("https_url")?.get(key)
            ?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            ?.takeIf { it.isString }?.asString
    }

    override fun getRefreshInterval(): Long {
        // Returns a fixed 3000 without reading the cache.
        return 3000L
    }

    override fun getCardGradientStarColor(): String? {
        return cache.getString("card_gradient_star_color")
    }

    override fun getPersonalShareUrl(): String? {
        return cache.getString("personal_share_url")
    }

    override fun getCardGradientEndColor(): String? {
        return cache.getString("card_gradient_end_color")
    }

    override fun getPollingCheckConfig(): Long {
        // The default is REFRESH_INTERVAL of 1800 seconds, giving 1800000 ms, which is 30 minutes.
        return cache.getLong("polling_check_config", BizServerConfig.REFRESH_INTERVAL) * 1000
    }

    override fun getPayaccountCancellationUrl(): String? {
        return cache.getString("payaccount_cancellation_url")
    }

    override fun getEmergencyContactSettingUrl(): String? {
        return cache.getString("emergency_contact_setting_url")
    }

    override fun getChangePhoneAlertContent(): String? {
        return cache.getString("change_phone_alert_content")
    }

    override fun getPersonalDataRuleUrl(): String? {
        return cache.getString("personal_data_rule_url")
    }

    override fun getAboutUsPublicSecurityRecordNumber(): String? {
        return cache.getString("about_us_public_security_record_number")
    }
}
