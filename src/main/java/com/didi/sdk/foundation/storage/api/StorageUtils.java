/*
 * Utility holder with no members; the private constructor blocks instantiation.
 */
package com.didi.sdk.foundation.storage.api;

public final class StorageUtils {

    private StorageUtils(){}

}
