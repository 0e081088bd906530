/*
 * Supplies the host's country as one code string.
 */
package com.didichuxing.tracklib;

public interface Country {
    String getCode();
}
