/*
 * Sends analytics events through Omega.trackEvent: the two-argument override takes any event key,
 * while the one-argument overload always uses a fixed key. The constants are shared keys and state
 * values for the maps that callers build.
 */
package com.didi.tools.jvmti.fortyfivehteiibf

import com.didichuxing.omega.sdk.Omega

object CoreReporter : Reporter {

    /**
     * Event key that the single-map report overload sends under.
     */
    private const val REPORT_KEY = "tech_jvmti_apm"

    // jvmti state
    const val INFO = "info"
    const val ENABLE = "enable"
    const val DISABLE = "disable"
    const val ERROR = "error"

    const val JVMTI_STATE = "jvmti_state"
    const val ABILITY_COVERAGE_STATE = "ability_coverage_state"
    const val ABILITY_COVERAGE_VERSION = "ability_coverage_version"
    const val ABILITY_COVERAGE_CLASS_INFO = "ability_coverage_class_info"
    const val ABILITY_COVERAGE_COMPRESS_SIZE = "ability_coverage_compress_size"


    override fun report(key: String, info: Map<String, Any>) {
        Omega.trackEvent(key, info);
    }

    public fun report(value: Map<String, Any>) {
        report(REPORT_KEY, value);
    }
}
