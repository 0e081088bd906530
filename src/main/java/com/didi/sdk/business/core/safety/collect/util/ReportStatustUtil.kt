/*
 * Reads current device state for safety reporting and turns each item into an int code: 1 for on
 * or granted, 0 for off. The Wi-Fi and Bluetooth toggles also return 2 when the service or adapter
 * is unavailable. Every call queries the system afresh, and the object keeps no state between
 * calls.
 */
package com.didi.sdk.business.core.safety.collect.util

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager

import androidx.core.content.ContextCompat

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.tools.utils.ktx.ContextUtils
import com.peltelin.driver.util.ServiceUtil

object ReportStatustUtil {
    /**
     * 当前wifi开关状态
     * @return int 0关 1开 2不支持该采集项
     */
    fun getWifiToggleStatus(): Int {
        // The as? cast sends both a null service and a service of another type to the early return
        // of 2.
        val wifiManager =
            ServiceUtil.getSystemService(
                ContextUtils.getContext().applicationContext,
                Context.WIFI_SERVICE
            ) as? WifiManager ?: return 2
        return if (wifiManager.isWifiEnabled) {
            1
        } else {
            0
        }
    }

    fun getLocateToggleStatus(): Int {
        val locationSwitch = LocationInfo.getInstance().getLocationSwitch()
        // Only a switch value of exactly 0 reports off; any other value, such as 2, reports 1.
        return if (locationSwitch == 0) {
            0
        } else {
            1
        }
    }

    /**
     * 当前蓝牙开关状态
     * @return int 1代表开 0代表关 2不支持该采集项
     */
    fun getBluetoothToggleStatus(): Int {
        // getDefaultAdapter returns null on devices without Bluetooth, so those devices report 2.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return 2
        return if (bluetoothAdapter.isEnabled) {
            1
        } else {
            0
        }
    }

    //当前定位权限授予状态(ACCESS_FINE_LOCATION,ACCESS_COARSE_LOCATION均需授予)
//0代表关 1代表开
    fun getLocatePermsGrantStatus(): Int {
        val accessFineLocationPermission = ContextCompat.checkSelfPermission(
            ContextUtils.getContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val f = accessFineLocationPermission == PackageManager.PERMISSION_GRANTED
        val accessCoarseLocationPermission = ContextCompat.checkSelfPermission(
            ContextUtils.getContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val c = accessCoarseLocationPermission == PackageManager.PERMISSION_GRANTED
        // Both permissions must be granted, so a device with only coarse location granted reports
        // 0.
        return if (f && c) {
            1
        } else {
            0
        }
    }

//当前蓝牙配对状态，未配对0，已配对1

    fun getBluetoothBondState(bondStateSystem: String? = null): Int {
        // Any other string, including null, yields 0.
        return when (bondStateSystem) {
            "bonded" -> 1
            "unbonded" -> 0
            else -> 0
        }
    }
}
