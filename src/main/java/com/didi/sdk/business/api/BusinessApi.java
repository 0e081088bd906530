package com.didi.sdk.business.api;

/** The business layer's debug flag and server clock. */
public class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();

    private final Clock clock = new Clock();

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return AppEnvironment.getInstance().isDebuggable();
    }

    public Clock getClock() {
        return clock;
    }

    /** The server's time: the local time corrected by the offset last seen from the server. */
    public static class Clock {
        private volatile long offset;

        public long getServerTime() {
            return System.currentTimeMillis() + offset;
        }

        public void syncServerTime(long serverTime) {
            offset = serverTime - System.currentTimeMillis();
        }
    }
}
