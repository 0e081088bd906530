package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.ComponentPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView

/** Presenter of the scene card. */
class SceneCardPresenter(context: Context) : ComponentPresenter<SceneCardView>(context)
