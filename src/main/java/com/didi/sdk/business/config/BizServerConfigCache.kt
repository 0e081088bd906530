package com.didi.sdk.business.config

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

/** The last server config received, a JSON object read by key. */
open class BizServerConfigCache {

    @Volatile
    private var data = JsonObject()

    /** Replaces the cached config with the JSON object [json]; anything else leaves it as it is. */
    fun update(json: String?) {
        val parsed = try { JsonParser.parseString(json ?: return) } catch (e: Exception) { return }
        if (parsed.isJsonObject) data = parsed.asJsonObject
    }

    private fun primitive(key: String) = data.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive

    open fun getString(key: String): String? = primitive(key)?.asString

    open fun getInt(key: String, default: Int = 0): Int =
        try { primitive(key)?.asInt ?: default } catch (e: NumberFormatException) { default }

    open fun getLong(key: String, default: Long = 0L): Long =
        try { primitive(key)?.asLong ?: default } catch (e: NumberFormatException) { default }

    open fun getJsonObject(key: String): JsonObject? = data.get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    /** The value under [key] (the whole config for "") as [type], or null. */
    open fun <T> getObject(key: String, type: Type): T? = try {
        Gson().fromJson<T>(if (key.isEmpty()) data else data.get(key), type)
    } catch (e: Exception) {
        null
    }
}
