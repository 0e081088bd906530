package com.didi.sdk.business.api;

/**
 * The app's feature switches: which built-in features run. Each is on unless the system property
 * "feature.&lt;name&gt;" is "false".
 */
public class FeatureSwitches {

    private static final FeatureSwitches INSTANCE = new FeatureSwitches();

    private final Switch reportConfig = new Switch("report");

    public static FeatureSwitches getInstance() {
        return INSTANCE;
    }

    /** The location report feature. */
    public Switch getReportConfig() {
        return reportConfig;
    }

    public static class Switch {
        private final String name;

        Switch(String name) {
            this.name = name;
        }

        public boolean isEnabled() {
            return !"false".equals(System.getProperty("feature." + name));
        }
    }
}
