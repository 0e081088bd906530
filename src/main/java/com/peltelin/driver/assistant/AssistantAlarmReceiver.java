/*
 * Starts and stops push-state monitoring on the app context, with a static field recording whether
 * monitoring is running.
 */
package com.peltelin.driver.assistant;

import com.didi.sdk.business.api.ApiLog;
import com.didi.sdk.foundation.push.didi.connection.PushStateMonitor;
import com.peltelin.driver.app.DriverApp;

public class AssistantAlarmReceiver {

    /**
     * Non-null only after registerAssistAlarm and before cancel; the instance acts only as a
     * started flag, since start and stop are static calls.
     */
    private static PushStateMonitor pushMonitor;

    public static final String DAY_INFO_ACTION = "action.get2.dayinfo";

    public static void registerAssistAlarm() {
        ApiLog.getInstance().log("AssistantReceiver::registAssistAlarm");
        // Stopping any earlier monitor first keeps a repeated register from starting monitoring
        // twice.
        cancelAssistAlarm();
        pushMonitor = new PushStateMonitor();
        PushStateMonitor.startMonitor(DriverApp.getContext());
    }

    public static void cancelAssistAlarm() {
        ApiLog.getInstance().log("AssistantReceiver::cancelAssistAlarm");
        // Only stop monitoring if it was started by registerAssistAlarm
        if (pushMonitor != null) {
            PushStateMonitor.stopMonitor(DriverApp.getContext());
            // Clearing the flag makes a later cancel or release do nothing.
            pushMonitor = null;
        }
    }

    public static void release() {
        cancelAssistAlarm();
    }
}
