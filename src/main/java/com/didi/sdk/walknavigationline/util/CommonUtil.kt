/*
 * Converts points from the com.didi.map.outer LatLng type to the com.didi.common.map LatLng type,
 * either singly or as a list, carrying over only latitude and longitude.
 */
package com.didi.sdk.walknavigationline.util

class CommonUtil {
    companion object{
        fun convertToCommonLatLng(latLng: com.didi.map.outer.model.LatLng): com.didi.common.map.model.LatLng {
            return com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude)
        }

        /**
         * Returns a new list in input order; an empty input gives an empty list.
         */
        fun convertToCommonLatLngs(latLngs: List<com.didi.map.outer.model.LatLng>): List<com.didi.common.map.model.LatLng> {
            val list: MutableList<com.didi.common.map.model.LatLng> = mutableListOf()
            for (latLng in latLngs) {
                list.add(convertToCommonLatLng(latLng))
            }
            return list
        }
    }
}
