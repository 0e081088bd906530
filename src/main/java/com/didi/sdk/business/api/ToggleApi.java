package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.BtsBypassParams;

/** The toggle types of the business API. */
public interface ToggleApi {

    /** A toggle seen as an experiment: on or off, with its params. */
    interface BtsExperiment {
        boolean isAllowed();

        BtsBypassParams getParams();
    }
}
