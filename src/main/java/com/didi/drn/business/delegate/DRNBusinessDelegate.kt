package com.didi.drn.business.delegate

/** The business side's hooks into a DRN container. */
interface DRNBusinessDelegate
