package com.didi.sdk.business.core.broadorder.api.model

/** A broadcast order. */
interface BroadOrderI : FilterOrderI
