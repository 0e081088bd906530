package com.didi.sdk.foundation.net.biz;

/**
 * Key-value storage handle of the network library (entries come from NetSpiDepsApi.getKvEntry).
 */
public class NetKVStorage {
}
