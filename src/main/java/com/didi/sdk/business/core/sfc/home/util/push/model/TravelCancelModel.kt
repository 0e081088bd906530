package com.didi.sdk.business.core.sfc.home.util.push.model

/** Push 3300: the travel was cancelled. */
data class TravelCancelModel(val travelId: String, val title: String?)
