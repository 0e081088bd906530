package com.sdk.poibase;

import java.io.Serializable;

/**
 * Parameters of one POI selection page.
 */
public class PoiSelectParam<T, R> implements Serializable {
    public String confirmEntrancePage;
    public int entranceDepartureConfirmPageType;
}
