/*
 * A serializable city record: id, name, float position and group.
 */
package com.sdk.poibase.model.city;

import java.io.Serializable;

public class RpcCity implements Serializable {
    public int cityId;
    public String name;
    public float lat;
    public float lng;
    public String group;
}
