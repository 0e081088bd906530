/*
 * Single-method unit of work with no arguments and no result.
 */
package com.didi.map.sdk.assistant.business;

public interface Task {
    void run();
}
