/*
 * Static facade that passes event, duration and launch reports unchanged to the LaunchMonitor
 * methods of the same names.
 */
package com.didi.tools.performance;

import com.didi.tools.performance.launch.LaunchMonitor;

import java.util.Map;

public class PerformanceReporter {
    
    public static void reportEvent(final Map<String, Object> args) {
        LaunchMonitor.reportEvent(args);
    }

    public static void reportDuration(String module, long duration) {
        LaunchMonitor.reportDuration(module, duration);
    }

    public static void reportLaunch(final Map<String, Object> args) {
        LaunchMonitor.reportLaunch(args);
    }
}
