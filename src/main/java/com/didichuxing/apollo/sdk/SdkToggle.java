package com.didichuxing.apollo.sdk;

/** The toggle type under the name some SDK callers use. */
public interface SdkToggle extends IToggle {
}
