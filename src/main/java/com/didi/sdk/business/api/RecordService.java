package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The recording service: the registered RecordServiceProvider's (see ServiceLoader), if any. */
public class RecordService {

    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    /** The recording settings of the registered provider, or null without one. */
    public RecordServiceProvider.AudioRecordConfig getAudioRecordConfig() {
        RecordServiceProvider provider = ServiceLoader.load(RecordServiceProvider.class).get();
        return provider == null ? null : provider.getAudioRecordConfig();
    }
}
