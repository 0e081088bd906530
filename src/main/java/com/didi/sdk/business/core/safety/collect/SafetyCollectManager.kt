package com.didi.sdk.business.core.safety.collect

import com.didi.sdk.business.core.safety.collect.core.upload.UploadDeviceMsgManager
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.collect.util.ReportStatustUtil

/** Runs a safety collect: reads the device status and uploads it with the command's back params. */
object SafetyCollectManager {

    fun startCollect(backParams: String) {
        val msg = ReportMsg(
            backParams,
            ReportStatustUtil.getWifiToggleStatus(),
            ReportStatustUtil.getBluetoothToggleStatus(),
            ReportStatustUtil.getLocateToggleStatus(),
            ReportStatustUtil.getLocatePermsGrantStatus()
        )
        UploadDeviceMsgManager.upload("startCollect", msg)
    }
}
