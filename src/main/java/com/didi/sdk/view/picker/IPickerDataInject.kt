package com.didi.sdk.view.picker

/** Hands a picker the items it shows. */
interface IPickerDataInject<T> {
    fun getData(originData: List<T>): List<T>
}
