package com.didichuxing.apollo.sdk;

/** The toggle type under the name the map callers use. */
public interface ApolloToggle extends SdkToggle {
}
