package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.ComponentPresenter
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView

/** Presenter of the sub-passenger card; the only one of the top area that follows the page's resume. */
class SubPassengerInfoPresenter(context: Context) : ComponentPresenter<SubPassengerInfoView>(context)
