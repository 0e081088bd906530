/*
 * Plain mutable models for tracking events; the two parseMap methods turn a page's identity and a
 * list of performance measurements into key-value maps an event can carry.
 */
package com.didi.crossplatform.track.model

class TrackConfig {
    var appId: String = ""
    var appName: String = ""
    var sdkVersion: String = ""
    var engineType: String = ""
    var engineVersion: String = ""
    var pageUrl: String = ""
    var moduleName: String = ""
    var moduleVersion: String = ""

    /**
     * linkedMapOf keeps insertion order, so the keys come out in the order listed, and the map is
     * mutable so callers can add their own entries.
     */
    fun parseMap(): MutableMap<String, Any?> = linkedMapOf(
        "app_id" to appId, "app_name" to appName, "sdk_version" to sdkVersion,
        "engine_type" to engineType, "engine_version" to engineVersion,
        "page_url" to pageUrl, "module_name" to moduleName, "module_version" to moduleVersion
    )
}

class PerformanceItem {
    var category: String = ""
    var name: String = ""
    var value: Long = 0
    var unit: String = ""
}

class EngineItem {
    var category: String = ""
    var name: String = ""
    var success: Boolean = false
    var status: String = ""
    var duration: Long = 0
}

class PerformanceList {
    private val items = ArrayList<PerformanceItem>()

    fun add(item: PerformanceItem) {
        items.add(item)
    }

    /** Each item as category, name, value and unit; several items get an index suffix. */
    fun parseMap(): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        items.forEachIndexed { i, item ->
            val s = if (items.size > 1) "_$i" else ""
            map["category$s"] = item.category
            map["name$s"] = item.name
            map["value$s"] = item.value
            map["unit$s"] = item.unit
        }
        return map
    }
}
