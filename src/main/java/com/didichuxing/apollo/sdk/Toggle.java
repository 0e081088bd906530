/*
 * Immutable toggle value: the name and on state are kept as given, and the params are wrapped once
 * in a BtsBypassParams copy in the constructor. isAllowed and getParams are overridden to return
 * the same values as allow and getExperiment. toString prints the param map.
 */
package com.didichuxing.apollo.sdk;

import com.didi.sdk.business.api.ToggleApi;

import java.util.Map;

/** One toggle as the client holds it: its name, whether it is on, its experiment params. */
public class Toggle implements ApolloToggle, ToggleApi.BtsExperiment {

    private final String name;
    private final boolean allow;
    private final BtsBypassParams experiment;

    public Toggle(String name, boolean allow, Map<String, ?> params) {
        this.name = name;
        this.allow = allow;
        // A null params map yields an empty experiment, never a null one.
        this.experiment = new BtsBypassParams(params);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allow;
    }

    @Override
    public boolean isAllowed() {
        return allow;
    }

    @Override
    public BtsBypassParams getParams() {
        return experiment;
    }

    @Override
    public BtsBypassParams getExperiment() {
        return experiment;
    }

    @Override
    public String toString() {
        return "Toggle{" + name + ", allow=" + allow + ", params=" + experiment.asMap() + "}";
    }
}
