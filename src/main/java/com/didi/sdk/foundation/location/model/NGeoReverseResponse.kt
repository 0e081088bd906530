/*
 * Answer of the reverse-geocode request, filled by field name; the private fields carry the
 * answer's snake_case key names for that reason, and only the getters expose them. City id and
 * name can arrive at the top level or inside data.
 */
package com.didi.sdk.foundation.location.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** Answer of the reverse-geocode city request. */
class NGeoReverseResponse : BaseNetResponse() {
    private val city: String? = null
    private val city_id: String? = null
    private val city_name: String? = null
    private val area_name: String? = null
    private val address: String? = null
    var data: Data? = null

    fun getCity(): String? = city
    fun getCityId(): String? = city_id
    fun getCityName(): String? = city_name
    fun getAreaName(): String? = area_name
    fun getAddress(): String? = address

    class Data {
        private val city_id: String? = null
        private val city_name: String? = null
        private val district_id: String? = null

        fun getCityId(): String? = city_id
        fun getCityName(): String? = city_name
        fun getDistrictId(): String? = district_id
    }
}
