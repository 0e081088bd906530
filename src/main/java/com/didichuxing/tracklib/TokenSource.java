/*
 * Supplies a token string on request.
 */
package com.didichuxing.tracklib;

public interface TokenSource {
    String getToken();
}
