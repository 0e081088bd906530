/*
 * Callbacks for the voice recording and recognition process: start, stop, finish, cancel, error,
 * recognition start and end, enabled changes, and onOldManRecord.
 */
package com.didi.map.sdk.assistant;

/**
 * 语音过程监听
 */
public interface RecordEventListener {

    void onRecordFinish();

    void onRecordCancel();

    void onRecordError();

    void onRecordEnabledChanged(boolean enabled);

    void onOldManRecord();

    void onRecordStart();

    void onRecordStop();

    void onRecognizeStart();

    void onRecognizeEnd();

}
