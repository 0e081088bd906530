/*
 * A CellLocation without data: isEmpty() always returns true, and the notifier and invalidation
 * hooks do nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * 5G NR 基站位置
 */
public class NRCellLocation extends CellLocation {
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
