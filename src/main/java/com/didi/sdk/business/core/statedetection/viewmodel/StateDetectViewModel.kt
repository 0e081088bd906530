/*
 * Tracks a driver state-detection flow and publishes it through three LiveData streams: status,
 * pushed detection data and common data. startDetect sends a status-check request and arms a
 * timeout. The detection result does not come from that response: it arrives later as a JSON
 * string passed to handlePush, which parses it into a StateDetectBean and cancels the timeout.
 * requestCyborgOrderAndHotMapRecommend fetches two extra results in parallel and reports Success
 * only once push data exists. The shared timeout runnable means that whichever comes first, push
 * data, a request failure or the timer, decides the status.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.core.statedetection.data.CommonDataBean
import com.didi.sdk.business.core.statedetection.data.PushMessage
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.net.StateDetectRemoteBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TaskExecutor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class StateDetectViewModel : ViewModel() {
    /**
     * Each stream is a private mutable holder behind a read-only LiveData view, so only this
     * ViewModel writes values; the status values set here are Loading, Success, Failure and
     * Timeout.
     */
    private val _stateDetectStatus: MutableLiveData<StatusResult> = MutableLiveData()
    val stateDetectStatus: LiveData<StatusResult> = _stateDetectStatus
    private val _stateDetectData: MutableLiveData<StateDetectBean> = MutableLiveData()
    val stateDetectData: LiveData<StateDetectBean> = _stateDetectData
    private val _stateDetectCommonData: MutableLiveData<CommonDataBean> = MutableLiveData()
    val stateDetectCommonData: LiveData<CommonDataBean> = _stateDetectCommonData

    // Fires when no push result arrives within TIME_OUT after startDetect
    private val mTimeoutRunnable = java.lang.Runnable {
        ApiLog.getInstance().info(TAG, "mTimeoutRunnable")
        _stateDetectStatus.value = StatusResult.Timeout
    }

    fun startDetect() {
        ApiLog.getInstance().info(TAG, "startDetect")
        // The timer starts before the request, so it covers the request and the push that follows.
        // It is removed in handlePush after push data has been set, or when the request fails.
        TaskExecutor.postDelayed(mTimeoutRunnable, TIME_OUT)
        StateDetectRemoteBiz().checkDriverStatusAsync(object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(arg0: String?, response: BaseNetResponse?) {
                handleResponse(arg0, response)
            }

            override fun onReceiveError(arg0: String?, response: BaseNetResponse?) {
                // The timer is cancelled before Failure is set, so Timeout cannot later overwrite
                // the failure.
                TaskExecutor.remove(mTimeoutRunnable)
                _stateDetectStatus.value = StatusResult.Failure
            }

            fun handleResponse(arg0: String?, response: BaseNetResponse?) {
                // A null response yields a null errno, which is not 0, so it counts as failure. A
                // response with errno 0 does nothing here and leaves the timer running until
                // handlePush clears it.
                if (response?.errno != 0) {
                    TaskExecutor.remove(mTimeoutRunnable)
                    _stateDetectStatus.value = StatusResult.Failure
                }
            }
        })
    }

    fun startLoading() {
        _stateDetectStatus.value = StatusResult.Loading
    }

    fun successStatus() {
        _stateDetectStatus.value = StatusResult.Success
    }

    fun handlePush(msg: String) {
        try {
            ApiLog.getInstance().info(TAG, "handlePush msg: $msg")
            val response: PushMessage =
                Gson().fromJson(msg, PushMessage::class.java)

            // TypeToken keeps the generic element type at runtime, so Gson builds StrongInfo
            // objects rather than untyped maps; for a null strongInfoJson, Gson returns null,
            // hence the nullable list.
            val strongInfoType = object : TypeToken<List<StateDetectBean.StrongInfo>>() {}.type
            var strongInfoList: List<StateDetectBean.StrongInfo>? =
                Gson().fromJson(response.strongInfoJson, strongInfoType)

            val weakInfoType = object : TypeToken<List<StateDetectBean.WeakInfo>>() {}.type
            var weakInfoList: List<StateDetectBean.WeakInfo>? =
                Gson().fromJson(response.weakInfoJson, weakInfoType)

            // The parsed fields go to a fresh StateDetectBean through update, and its return value
            // becomes the published data.
            _stateDetectData.value = StateDetectBean().update(
                response.status,
                response.orderId,
                response.driverStatus,
                strongInfoList,
                response.cityId,
                response.pushTime,
                weakInfoList,
                response.extra
            )

            ApiLog.getInstance().info(TAG, "handlePush _stateDetectData.value:" + _stateDetectData.value)
            // The timer is cancelled only after the data is published, so a Timeout cannot follow
            // accepted push data.
            if (_stateDetectData.value != null) {
                TaskExecutor.remove(mTimeoutRunnable)
                ApiLog.getInstance().info(TAG, "handlePush removeTimeoutRunnable")
            }
        } catch (e: Exception) {
            ApiLog.getInstance().info(TAG, "parse error")
            e.printStackTrace()
        }
    }

    fun requestCyborgOrderAndHotMapRecommend(needRequest: Boolean) {
        ApiLog.getInstance().info(TAG, "requestCyborgOrderAndHotMapRecommend needRequest:$needRequest")

        if (needRequest) {
            viewModelScope.launch {
                // supervisorScope stops one failing async from cancelling its sibling. Each await
                // is wrapped so that a failure becomes null and CommonDataBean still receives the
                // other result.
                supervisorScope {
                    val cyBorgOrderJob = async { StateDetectRemoteBiz().requestCyborgOrder() }
                    val hotMapRecommendJob = async { StateDetectRemoteBiz().requestHotMapRecommend() }

                    val cyBorgOrder = try {
                        cyBorgOrderJob.await()
                    } catch (e: Exception) {
                        ApiLog.getInstance().error(TAG, "cyBorgOrder:$e")
                        null
                    }

                    val hotMapRecommend = try {
                        hotMapRecommendJob.await()
                    } catch (e: Exception) {
                        ApiLog.getInstance().error(TAG, "hotMapRecommend:$e")
                        null
                    }

                    // This runs in viewModelScope on the main dispatcher, so assigning value
                    // directly is allowed.
                    _stateDetectCommonData.value = CommonDataBean().update(
                        cyBorgOrder?.info,
                        hotMapRecommend?.info
                    )

                    ApiLog.getInstance().info(TAG, "handlePush _stateDetectCommonData.value:" + _stateDetectCommonData.value)

                    // Success needs both common data and push data; if no push has arrived yet,
                    // the status stays unchanged.
                    if (_stateDetectData.value != null) {
                        _stateDetectStatus.value = StatusResult.Success
                    }
                }
            }

        } else if (_stateDetectData.value != null) {
            _stateDetectStatus.value = StatusResult.Success
        }
    }

    fun requestUpdateDriverFeature(
        updateFeature: List<StateDetectBean.WeakInfo.DriverFeature>?,
        callback: NetRequestCallback<BaseNetResponse>) {
        // The call is tied to the ViewModel's lifetime through viewModelScope; its outcome reaches
        // the caller only through callback, not through any LiveData here.
        viewModelScope.launch {
            StateDetectRemoteBiz().requestUpdateDriverFeature(updateFeature, callback)
        }
    }

    companion object {
        /**
         * 20 * 1000 gives 20000, the delay passed to TaskExecutor.postDelayed for the timeout
         * runnable.
         */
        private const val TIME_OUT = (20 * 1000).toLong()
        private const val TAG = "StateDetectViewModel"
    }

}
