package com.peltelin.driver.order_serving.serving.component.stopoverpoint

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.ComponentPresenter
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView

/** Presenter of the stopover-arrival card. */
class ArriveStopoverPointPresenter(context: Context) : ComponentPresenter<ArriveStopoverPointView>(context)
