/*
 * An on/off switch drawn as text: setSwitchBtn keeps the state in checked and shows the on or off
 * string, and isChecked reads it back.
 */
package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sdk.address.R;

/**
 * Switch of the search record: on or off.
 */
public class SearchRecordSwitchView extends TextView {

    private boolean checked;

    public SearchRecordSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts unchecked, so the off text shows before any caller sets a state.
        setSwitchBtn(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSwitchBtn(boolean checked) {
        this.checked = checked;
        setText(checked ? R.string.poi_one_address_search_record_on : R.string.poi_one_address_search_record_off);
    }
}
