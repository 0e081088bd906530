/*
 * String keys and integer codes used by the performance reporting code to name fields in reported
 * maps, plus a lookup that turns a launch-mode code into its display label. The constants are
 * compile-time values, so javac inlines them into any code that uses them.
 */
package com.didi.tools.performance;

public class PerfKeys {
    public static final String ANDROID = "android";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String APIS = "apis";
    public static final String PAGES = "pages";
    public static final String STAGES = "stages";
    public static final String BASICS = "basics";
    public static final String CUSTOMS = "customs";
    public static final String EXTRAS = "extras";
    public static final String IMPORTANCE = "importance";

    public static final String TOTAL_COST = "total_cost";
    public static final String PAGE_TOTAL_COST = "page_total_cost";
    public static final String FIRST_LOAD_COST = "first_load_cost";
    public static final String ENTIRE_LOAD_COST = "entire_load_cost";

    public static final String STAGES_TOTAL_DURATION = "stages_total_duration";
    public static final String API_TOTAL_COST = "api_total_cost";

    public static final int LAUNCH_TYPE_1 = 1; // launch启动
    public static final int LAUNCH_TYPE_2 = 2; // 拉端启动
    public static final int LAUNCH_TYPE_3 = 3; // 自启动

    public static final String MAIN_PAGE_NAME = "main_page_name";
    public static final String PROCESS_1 = "process1";
    public static final String PROCESS_2 = "process2";


    public static final String LAUNCH_MODE = "launchMode";
    public static final String LAUNCH_MODE_NAME = "launchModeName";

    public static final String TECH_DAGGER_LAUNCH = "tech_dagger_launch";
    public static final String TECH_DAGGER_PAGE = "tech_dagger_page";
    public static final String EXCLUDE_TIMES = "excludeTimes";


    /**
     * Returns the label for launch-mode codes 1, 2 and 3, the same text as the comments on the
     * LAUNCH_TYPE constants. Any other code, for example 0, falls through every case and returns
     * the empty string, never null.
     */
    public static String getLaunchModeName(int launchMode) {
        String name = "";
        switch (launchMode) {
            case LAUNCH_TYPE_1:
                name = "launch启动";
                break;
            case LAUNCH_TYPE_2:
                name = "拉端启动";
                break;
            case LAUNCH_TYPE_3:
                name = "自启动";
                break;
        }

        return name;
    }
}
