package com.didi.onehybrid.jsbridge

/** Marks a module method JS may call, under the given name. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class JsMethod(val name: String)
