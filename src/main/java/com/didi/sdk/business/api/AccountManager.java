package com.didi.sdk.business.api;

/**
 * The driver account's state for the city lookup: whether the account is admitted, how many
 * reverse-geocode retries remain and the city id the last lookup gave.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private final Account account = new Account();
    private volatile int geoRetryCount;
    private volatile String lastGeoCityId = "";

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public Account getAccount() {
        return account;
    }

    public int getGeoRetryCount() {
        return geoRetryCount;
    }

    public void setGeoRetryCount(int count) {
        geoRetryCount = count;
    }

    public String getLastGeoCityId() {
        return lastGeoCityId;
    }

    public void setLastGeoCityId(String cityId) {
        lastGeoCityId = cityId == null ? "" : cityId;
    }

    /** The driver account. */
    public static class Account {
        private volatile boolean admitted;

        public boolean isAdmitted() {
            return admitted;
        }

        public void setAdmitted(boolean admitted) {
            this.admitted = admitted;
        }
    }
}
