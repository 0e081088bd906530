package com.didi.sdk.business.api.fortyfivedljns;

/** The upgrade service's config: the host it asks for new versions. */
public interface UpgradeConfig {
    String getHost();
}
