package com.sdk.address.waypointV6.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sdk.poibase.PoiSelectParam;

/**
 * Footer entry that adds a new address for the page's param and search.
 */
public class AddNewAddressFooter extends TextView {

    private PoiSelectParam<?, ?> poiParam;
    private String searchId;

    public AddNewAddressFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoiParam(PoiSelectParam<?, ?> poiParam) {
        this.poiParam = poiParam;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }
}
