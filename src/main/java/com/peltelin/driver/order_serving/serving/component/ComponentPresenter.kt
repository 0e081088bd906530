package com.peltelin.driver.order_serving.serving.component

import android.content.Context
import android.view.View

/** Base of the serving page's card presenters: keeps the card's view and the page state it follows. */
abstract class ComponentPresenter<V : View>(protected val mContext: Context) {

    enum class State { NEW, CREATED, RESUMED, DESTROYED }

    var state = State.NEW
        private set

    var view: V? = null
        private set

    open fun setView(view: V) {
        this.view = view
    }

    open fun onCreate() {
        state = State.CREATED
    }

    open fun onResume() {
        state = State.RESUMED
    }

    /** The page is gone: the view is let go. */
    open fun onDestroy() {
        state = State.DESTROYED
        view = null
    }
}
