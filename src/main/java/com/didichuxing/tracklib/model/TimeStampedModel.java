package com.didichuxing.tracklib.model;

/** A sample with the time (ms) it was taken. */
public interface TimeStampedModel {
    long getTimeStamp();
}
