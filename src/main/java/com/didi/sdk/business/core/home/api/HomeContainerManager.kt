package com.didi.sdk.business.core.home.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.HomeSfcModel
import com.didi.sdk.business.core.home.api.model.SFCInfo
import java.util.concurrent.CopyOnWriteArrayList

/** The home container's state that its pages share: carpool data and the title bar height. */
class HomeContainerManager private constructor() {

    companion object {
        @JvmField
        val instance = HomeContainerManager()

        @JvmStatic
        fun getInstance(): HomeContainerManager = instance
    }

    private val listeners = CopyOnWriteArrayList<IHomeContainerListener>()
    private val _sfcInfoData = MutableLiveData<SFCInfo?>()
    private val _sfcLiveData = MutableLiveData<HomeSfcModel?>()

    val sfcInfoData: LiveData<SFCInfo?> = _sfcInfoData
    val sfcLiveData: LiveData<HomeSfcModel?> = _sfcLiveData

    fun addListener(listener: IHomeContainerListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: IHomeContainerListener) {
        listeners.remove(listener)
    }

    /** Tells every page of the new title bar height. */
    fun notifyTitleBarHeightChanged(height: Int) {
        listeners.forEach { it.onTitleBarHeightChanged(height) }
    }

    /** Keeps the carpool data the SFC home loaded, for the pages that show it (on the main thread). */
    fun setSfcData(info: SFCInfo?, model: HomeSfcModel?) {
        _sfcInfoData.value = info
        _sfcLiveData.value = model
    }

    /** Hands the pages the latest carpool data again, so they show it anew, and has them load it again. */
    fun refresh() {
        _sfcInfoData.postValue(_sfcInfoData.value)
        _sfcLiveData.postValue(_sfcLiveData.value)
        listeners.forEach { it.onRefresh() }
    }
}
