/*
 * Mutable holder for a report's code, title and detail strings.
 */
package com.didi.map.sdk.assistant;

public class ReportInfo {
    public String code;
    public String title;
    public String detail;
}
