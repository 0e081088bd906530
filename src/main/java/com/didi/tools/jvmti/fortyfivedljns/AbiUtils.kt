/*
 * Decides whether this device may run the JVMTI feature by checking the SDK level, the CPU ABI
 * list, runtime config and a blocked-model list; permissionCheck builds on versionCheck, which
 * builds on getSupportedAbis.
 */
package com.didi.tools.jvmti.fortyfivedljns

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.didi.tools.jvmti.common.JvmtiConfig
import com.didichuxing.security.safecollector.DeviceInfo

/**
 * Prefers SUPPORTED_ABIS on Lollipop and later when it is non-empty; otherwise it falls back to
 * CPU_ABI, adding CPU_ABI2 only when that is non-empty.
 */
fun getSupportedAbis(): Array<String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.isNotEmpty())
            return Build.SUPPORTED_ABIS

        if (!TextUtils.isEmpty(Build.CPU_ABI2))
            return arrayOf(Build.CPU_ABI, Build.CPU_ABI2)

        return arrayOf(Build.CPU_ABI)
}

fun versionCheck(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        // Both bounds are inclusive, so minSdk 26 and maxSdk 30 accept SDK 26 through 30; the ABI
        // must match a listed entry exactly.
        return minSdk <= sdkInt && maxSdk >= sdkInt && getSupportedAbis().contains(requireAbi)
}

// Requires a matching SDK range and ABI, JVMTI being enabled and the device not being blocked.
fun permissionCheck(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
        return versionCheck(minSdk, maxSdk, requireAbi) && JvmtiConfig.isJvmtiEnabled() && !JvmtiConfig.disabledPhoneModels().contains(DeviceInfo.getModel())
}
