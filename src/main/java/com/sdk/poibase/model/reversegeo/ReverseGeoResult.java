/*
 * A serializable type with no fields or methods declared here.
 */
package com.sdk.poibase.model.reversegeo;

import java.io.Serializable;

public class ReverseGeoResult implements Serializable {
}
