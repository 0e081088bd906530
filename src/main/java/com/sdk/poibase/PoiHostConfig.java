/*
 * Holds the current service host in a mutable static field that starts at the primary address. Two
 * methods switch it between the primary and backup addresses.
 */
package com.sdk.poibase;

public class PoiHostConfig {

    private static final String DEFAULT_HOST = "https://poi-map.primary.example";
    private static final String BACKUP_HOST = "https://map-poi.backup.example";

    public static String host = DEFAULT_HOST;

    public static void useDefaultHost() {
        host = DEFAULT_HOST;
    }

    public static void useBackupHost() {
        host = BACKUP_HOST;
    }
}
