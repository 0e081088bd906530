package com.didi.sdk.business.api.serving.core;

/** Handle on the order being served, handed to the recorder by its service provider. */
public interface ServingHandle {
}
