package com.didi.onehybrid.container

import android.app.Activity

/** A screen hosting a hybrid page; its modules reach the page's activity through it. */
interface HybridableContainer {
    fun getActivity(): Activity
}
