package com.didichuxing.upgrade.config;

/** The upgrade SDK's settings as the host gives them (SdkConfig.upgradeConfig). */
public class UpgradeConfig {
}
