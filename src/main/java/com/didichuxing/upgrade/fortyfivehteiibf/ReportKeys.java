/*
 * String keys for analytics event parameter maps, such as the ones AbnormalReporter fills, plus
 * one FileProvider authority suffix. Interface fields are implicitly public static final
 * constants.
 */
package com.didichuxing.upgrade.fortyfivehteiibf;

/**
 * 数据上报关键字定义
 */
public interface ReportKeys {
    /**
     * 重试次数
     */
    String retryTimes = "retry_times";

    /**
     * FileProvider 的后缀名
     */
    String fileProviderSuffix = ".mas.upgrade.fileProvider";

    String taskId = "task_id";

    String operator = "operator";

    String timeLong = "time_long";

    String versionId = "version_id";

    String network = "network";

    String updateType = "update_type";

    String ip = "ip";

    String downloadType = "download_type";

    String errorCode = "error_code";

    String retryReason = "retry_reason";

    String errorReason = "error_reason";
}
