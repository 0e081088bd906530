package com.didi.sdk.business.api;

/** Settings of the storage service. */
public class StorageConfig {
}
