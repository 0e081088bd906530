package com.didi.sdk.foundation.push.didi.listener.base

/**
 * A push listener; the push center registers each one it finds as a service.
 */
interface DiPushListener
