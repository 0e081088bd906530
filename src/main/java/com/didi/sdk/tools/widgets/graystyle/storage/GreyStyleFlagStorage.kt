/*
 * Contract for reading and saving a single boolean flag that marks grey styling.
 */
package com.didi.sdk.tools.widgets.graystyle.storage

/**
 * 变灰flag信息的存储
 */
interface GreyStyleFlagStorage {
    fun getGreyFlag(): Boolean
    fun saveGreyFlag(flag: Boolean)
}
