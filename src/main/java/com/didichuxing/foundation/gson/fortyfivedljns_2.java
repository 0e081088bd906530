package com.didichuxing.foundation.gson;

/**
 * Writes the body as JSON (same as fortyfivedljns).
 */
public class fortyfivedljns_2 extends fortyfivedljns {
}
