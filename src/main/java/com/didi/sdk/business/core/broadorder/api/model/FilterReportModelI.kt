package com.didi.sdk.business.core.broadorder.api.model

/** What a filter reports about the orders it matched. */
interface FilterReportModelI
