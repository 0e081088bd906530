// Stand-in for the map SDK's renderer vendor enum (the renderer is not rebuilt).
package com.didi.common.map;

public enum MapVendor {
    DIDI, TENCENT, GOOGLE, AMAP, DMAP_ONLY
}
