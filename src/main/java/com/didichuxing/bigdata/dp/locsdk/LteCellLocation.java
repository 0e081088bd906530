/*
 * CellLocation subclass that holds no data: it reports itself empty, and its other overrides do
 * nothing.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * LTE 基站位置
 */
public class LteCellLocation extends CellLocation {
    @Override
    public void fillInNotifierBundle(Bundle bundle) {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void setStateInvalid() {
    }
}
