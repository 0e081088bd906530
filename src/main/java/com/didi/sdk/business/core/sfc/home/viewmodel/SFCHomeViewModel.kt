/*
 * Holds the home page's loading flag and the stored index, activities and travels, and launches
 * the home requests in viewModelScope. loadHome clears the answered keys, raises loading and sends
 * the three requests; each State setter stores its value and marks its key, and updateLoadingState
 * lowers loading once three distinct keys are present. handleSfcIndex also posts the index so the
 * page can pick what to show.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import kotlinx.coroutines.launch
import com.didi.sdk.business.core.sfc.home.viewmodel.checkTravelStatus as checkTravelStatusRoutine

/** SFC home: index, activities and travels, loading until all three have answered. */
class SFCHomeViewModel : ViewModel() {

    class State {
        private var sfcIndex: SFCIndexResponse.Data? = null
        var acts: List<SFCActResponse.Act>? = null
            private set
        var travels: List<SFCTravelResponse.Travel>? = null
            private set
        /**
         * A set, so a repeated answer of one kind counts once. Example: index and acts answered
         * gives size 2, and loading stays true until travels answers.
         */
        internal val answered = mutableSetOf<String>()

        fun sfcIndex() = sfcIndex

        fun setSfcIndex(index: SFCIndexResponse.Data?) { sfcIndex = index; answered.add("index") }

        fun setActs(acts: List<SFCActResponse.Act>?) { this.acts = acts; answered.add("acts") }

        fun setTravels(travels: List<SFCTravelResponse.Travel>?) { this.travels = travels; answered.add("travels") }
    }

    val state = State()
    val loading = MutableLiveData<Boolean>()
    val sfcIndexLiveData = MutableLiveData<SFCIndexResponse.Data?>()
    var publishErrno: Int? = null
        private set

    /** Asks for the index, the activities and the travels. */
    fun loadHome() {
        state.answered.clear()
        // value rather than postValue, so loadHome must run on the main thread; setValue on
        // another thread throws.
        loading.value = true
        // The three sends run in order in one coroutine, each suspending until its request is
        // handed over.
        viewModelScope.launch {
            SFCHomeBiz.getSfcIndex(SfcIndexCallback(this@SFCHomeViewModel))
            SFCHomeBiz.getSfcActs(SfcIndexActsCallback(this@SFCHomeViewModel))
            loadTravels()
        }
    }

    fun loadTravels() {
        viewModelScope.launch { SFCHomeBiz.getTravelList(TravelListCallback(this@SFCHomeViewModel)) }
    }

    fun publishTravel(carId: String?, seatCount: Int, block: (Boolean, String) -> Unit) {
        viewModelScope.launch { SFCHomeBiz.publishTravel(carId, seatCount, PublishTravelCallback(block, this@SFCHomeViewModel)) }
    }

    fun checkTravelStatus(travelId: String, block: (Boolean, Int?, String?) -> Unit) {
        LoadingManager.getInstance().showLoading()
        // The alias names the top-level checkTravelStatus, so this member doesn't call itself.
        viewModelScope.launch { checkTravelStatusRoutine(travelId, block) }
    }

    fun handleSfcIndex(response: SFCIndexResponse) {
        state.setSfcIndex(response.data())
        // postValue works from any thread; if several values are posted before the main thread
        // runs, only the last is delivered.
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
