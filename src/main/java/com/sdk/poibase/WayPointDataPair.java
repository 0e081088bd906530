package com.sdk.poibase;

import java.io.Serializable;

/**
 * One way point of a trip.
 */
public class WayPointDataPair implements Serializable {
}
