package com.didi.unifylogin.externalfunction;

/**
 * Marks the login SDK's functions offered to the host.
 */
public interface IExternalFunction {
}
