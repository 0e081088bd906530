package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.ComponentPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView

/** Presenter of the recommended-passenger card (推荐乘客模块). */
class RecommendPsgPresenter(context: Context) : ComponentPresenter<RecommendPsgView>(context)
