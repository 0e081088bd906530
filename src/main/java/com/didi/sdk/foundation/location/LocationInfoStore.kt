/*
 * Holds one process-wide record of the last reverse-geocoded place. save overwrites all four
 * fields at once, nulls included, and passes the city id and name on to LocationInfo, since this
 * class keeps no copy of the name.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.LocationInfo

/** Keeps the last reverse-geocoded city and hands its id and name to LocationInfo. */
class LocationInfoStore private constructor() {
    var city: String? = null
        private set
    var areaName: String? = null
        private set
    var address: String? = null
        private set
    var districtId: String? = null
        private set

    fun save(city: String?, cityId: String, cityName: String?, areaName: String?, address: String?, districtId: String?) {
        this.city = city
        this.areaName = areaName
        this.address = address
        this.districtId = districtId
        LocationInfo.getInstance().updateCity(cityId, cityName)
    }

    companion object {
        private val INSTANCE = LocationInfoStore()

        @JvmStatic
        fun getInstance(): LocationInfoStore = INSTANCE
    }
}
