package com.didi.sdk.business.core.msg.api.settings

/** The data exchange between the message center and the business. */
interface IMsgData
