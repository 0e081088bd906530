package com.didi.drn.api

/** Messages between a DRN page and its native container. */
interface DRNMessenger
