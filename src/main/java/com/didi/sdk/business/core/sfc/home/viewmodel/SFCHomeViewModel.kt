package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse

/** SFC home: index, activities and travels, loading until all three have answered. */
class SFCHomeViewModel : ViewModel() {

    class State {
        private var sfcIndex: Map<String, Any?>? = null
        var acts: List<Map<String, Any?>>? = null
            private set
        var travels: List<Map<String, Any?>>? = null
            private set
        internal val answered = mutableSetOf<String>()

        fun sfcIndex() = sfcIndex

        fun setSfcIndex(index: Map<String, Any?>?) { sfcIndex = index; answered.add("index") }

        fun setActs(acts: List<Map<String, Any?>>?) { this.acts = acts; answered.add("acts") }

        fun setTravels(travels: List<Map<String, Any?>>?) { this.travels = travels; answered.add("travels") }
    }

    val state = State()
    val loading = MutableLiveData<Boolean>()
    val sfcIndexLiveData = MutableLiveData<Map<String, Any?>?>()
    var publishErrno: Int? = null
        private set

    fun handleSfcIndex(response: SFCIndexResponse) {
        state.setSfcIndex(response.data())
        sfcIndexLiveData.postValue(response.data())
        updateLoadingState()
    }

    fun updateLoadingState() {
        loading.postValue(state.answered.size < 3)
    }

    fun setPublishErrno(errno: Int?) {
        publishErrno = errno
    }
}
