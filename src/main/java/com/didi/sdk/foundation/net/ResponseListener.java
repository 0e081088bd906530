package com.didi.sdk.foundation.net;

/**
 * Listener of a request sent by a request object; same contract as NetRequestCallback.
 */
public interface ResponseListener<T> extends NetRequestCallback<T> {
}
