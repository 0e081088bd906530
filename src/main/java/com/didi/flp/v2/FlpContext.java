/*
 * Volatile statics shared process-wide; orderId starts empty and driverState 0.
 */
package com.didi.flp.v2;

/**
 * 融合定位的订单上下文：订单号与司机状态（4 为服务中）
 */
public class FlpContext {
    public static volatile String orderId = "";
    public static volatile int driverState = 0;
}
