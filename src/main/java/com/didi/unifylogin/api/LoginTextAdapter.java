package com.didi.unifylogin.api;

/**
 * Replaces texts of the login screens; kept by LoginPreferredConfig.
 */
public interface LoginTextAdapter {
}
