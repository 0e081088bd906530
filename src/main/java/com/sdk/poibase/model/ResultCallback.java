package com.sdk.poibase.model;

/**
 * Receives the result of a POI request.
 */
public interface ResultCallback<T> {
}
