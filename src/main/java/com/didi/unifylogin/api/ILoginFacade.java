/*
 * Declares the one call that initialises the library with the app context and init parameters.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ILoginFacade {

    /**
     * 初始化Lib
     */
    void init(@NonNull Context appContext, @NonNull LoginInitParam loginInitParam);

}
