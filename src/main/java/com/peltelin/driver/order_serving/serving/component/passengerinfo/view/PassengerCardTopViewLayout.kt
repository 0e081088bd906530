/*
 * Builds the passenger card's top area as a vertical stack of five child cards, all created in
 * code when the layout is constructed. The cards exist from construction on, so setPresenter can
 * be called at any time afterwards. The presenter receives all five views in one call.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerCardTopPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

/** The passenger card's top area: holds the five cards and hands each to its presenter. */
class PassengerCardTopViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val subPsgView = SubPassengerInfoView(context)
    val recommendPsgView = RecommendPsgView(context)
    val sceneCardView = SceneCardView(context)
    val voiceAssistantView = VoiceAssistantView(context)
    val arriveView = ArriveStopoverPointView(context)

    private var mPresenter: PassengerCardTopPresenter? = null

    /**
     * The order of the addView calls sets the on-screen order, from the sub-passenger card at the
     * top to the stopover-arrival card at the bottom.
     */
    init {
        orientation = VERTICAL
        addView(subPsgView)
        addView(recommendPsgView)
        addView(sceneCardView)
        addView(voiceAssistantView)
        addView(arriveView)
    }

    fun setPresenter(presenter: PassengerCardTopPresenter) {
        mPresenter = presenter
        // The arguments are in a different order from the stack above. They are matched by
        // position to setAllPresenterByView's parameters, so the two must change together.
        presenter.setAllPresenterByView(recommendPsgView, sceneCardView, subPsgView, voiceAssistantView, arriveView)
    }
}
