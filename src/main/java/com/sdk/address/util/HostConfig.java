/*
 * Holds fixed gateway and POI host base URLs; only the common host has a getter.
 */
package com.sdk.address.util;

public class HostConfig {

    private static final String commonHost = "https://gateway.example";
    private static final String poiHost = "https://places.example";

    public static String getCommonHost() {
        return commonHost;
    }

}
