package com.didichuxing.upgrade.fortyfivehteiibf;

import com.didichuxing.upgrade.model.UpgradeInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过 Omega SDK 上报 Upgrade SDK 的异常数据
 */
public class AbnormalReporter {
    /**
     * 上报 “开关配置” 过程中出现的异常事件
     *
     * "api_type" 异常发生所在的接口模块
     * "exceptional_key" 上报接口对于异常数据定义的键名
     * "sdk_version" 发生异常时正在使用的 Upgrade SDK 版本
     */
    public static void reportSwitchAbnormalData() {
        Map<String, Object> abnormalDetail = new HashMap<>();
        abnormalDetail.put("api_type", "switch");
        abnormalDetail.put("exceptional_key", "update");
        abnormalDetail.put("sdk_version", "2.2.42-androidx");
        OmegaTracker.getInstance().trackEventWithParams("tech_upgrade_abnormal_data", abnormalDetail);
    }

    /**
     *  上报 “v2” 接口中出现的异常事件
     *
     * "exceptional_key" 异常数据的键名
     * "task_id" 升级任务 ID
     * "update_type" 更新类型
     * "version_id" 新版本的版本 ID
     */
    public static void reportAbnormalData(UpgradeInfo upgradeInfo, String logId) {
        Map<String, Object> abnormalDetail = new HashMap<>();
        abnormalDetail.put("api_type", "v2");
        abnormalDetail.put("exceptional_key", logId);
        abnormalDetail.put("sdk_version", "2.2.42-androidx");
        abnormalDetail.put(ReportKeys.taskId, upgradeInfo.taskId);
        abnormalDetail.put(ReportKeys.updateType, upgradeInfo.updateType);
        abnormalDetail.put(ReportKeys.versionId, upgradeInfo.versionId);
        OmegaTracker.getInstance().trackEventWithParams("tech_upgrade_abnormal_data", abnormalDetail);
    }
}
