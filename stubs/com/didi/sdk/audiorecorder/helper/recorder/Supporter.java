// Stand-in for the recorder SDK's PCM taps: consumers get the 16 kHz mono PCM frames as they are read.
package com.didi.sdk.audiorecorder.helper.recorder;

public interface Supporter {
    interface Pcm16kProvider {
        void removePcm16kConsumer(Pcm16kConsumer consumer);
    }

    interface Pcm16kConsumer {
        void setPcm16kProvider(Pcm16kProvider provider);

        void onPcm16kFeed(byte[] bytes, int length);
    }
}
