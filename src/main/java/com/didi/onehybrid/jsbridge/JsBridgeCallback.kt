package com.didi.onehybrid.jsbridge

/** The JS side's callback handed to a module method. */
interface JsBridgeCallback
