package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

/** A module of JS-callable methods (marked with jsbridge.JsMethod) for one container. */
public abstract class BaseHybridModule {
    protected HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer hybridContainer) {
        mHybridContainer = hybridContainer;
    }
}
