package com.ddtaxi.common.tracesdk;

/**
 * 漂移点缓存
 */
public class DriftCache {
}
