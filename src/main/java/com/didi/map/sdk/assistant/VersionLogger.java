/*
 * Writes the assistant's VERSION_NAME and APP_TYPE as one line to AssistantLogger under the V_INFO
 * tag.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.log.AssistantLogger;

public class VersionLogger {
    public static void logVersionInfo() {
        AssistantLogger.getInstance().log("V_INFO", "v1:" + AssistantConfig.VERSION_NAME + " " + "build_app_type:" + AssistantConfig.APP_TYPE);
    }
}
