/*
 * Wraps one install target so that invoking it suspends while SoInstaller installs that target.
 */
package com.didi.tools.ultron.loader

import com.didi.tools.ultron.loader.model.SoInstallTarget
import kotlinx.coroutines.CoroutineScope

class BootInstallRunner(private val so: SoInstallTarget) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SoInstaller.installTarget(so)
    }
}
