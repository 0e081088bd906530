package com.didi.sdk.business.core.msg.api.settings

/** The business functions the message center is handed. */
interface IBusinessFunction
