package com.didichuxing.foundation.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member as part of the public API. */
@Retention(RetentionPolicy.CLASS)
public @interface PublicApi {
}
