package com.didichuxing.upgrade.fortyfivenovnblek;

import com.didichuxing.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * 下载回调
 */
public interface UpgradeCallback {

    /**
     * 下载开始
     */
    void onStart();

    /**
     * 下载进度回调
     * @param percent 下载进度
     */
    void onProgress(int percent);

    /**
     * 下载完成
     */
    void onComplete();

    /**
     * 下载出错
     */
    void onError(int code, String message);

    /**
     * 下载完成后开始校验
     */
    void onVerify();

    /**
     * 校验成功
     * @param file apk 文件
     */
    void onSuccess(File file);

    /**
     * 校验失败
     * @param code 错误码
     */
    void onFailed(int code);

    /**
     * 结果返回
     * @param success 结果
     * @param upgradeRet 升级结果
     */
    void onUpgradeResult(boolean success, UpgradeInfo upgradeRet);

    /**
     * 触发重试
     * @param reasonCode 重试原因
     */
    void onRetry(int reasonCode);
}
