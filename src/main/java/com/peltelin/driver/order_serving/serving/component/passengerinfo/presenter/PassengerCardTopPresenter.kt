/*
 * Owns the five child presenters of the top passenger area and passes page lifecycle calls and
 * view binding on to them. Each child is created once with the same Context, so every getter
 * returns the same instance for the life of this object. The top layout is attached through
 * setView and the child views through setAllPresenterByView, independently of each other.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

/**
 *
 * 顶部乘客UI渲染区
 *
 * 子乘客UI渲染区（SubPassengerInfoView -> SubPassengerInfoPresenter）
 * 推荐乘客UI渲染区（RecommendPsgView -> RecommendPsgPresenter）
 */


class PassengerCardTopPresenter(val mContext: Context) {
	/**
	 * Stays null until setView is called.
	 */
	private var mView: PassengerCardTopViewLayout? = null
	private val mSubPsgInfoPresenter = SubPassengerInfoPresenter(mContext)
	private val mRecommendPsgPresenter = RecommendPsgPresenter(mContext)  //推荐乘客模块Presenter
	private val mSceneCardPresenter = SceneCardPresenter(mContext)
	private val mVoiceAssistantPresenter = VoiceAssistantPresenter(mContext)
    private val mArriveStopoverPointPresenter = ArriveStopoverPointPresenter(mContext)

	/**
	 * The link goes both ways: the layout gets this presenter before the reference is stored here,
	 * and a second call replaces the stored layout.
	 */
	fun setView(view: PassengerCardTopViewLayout) {
		view.setPresenter(this)
		this.mView = view
	}

	companion object {
		const val TAG = "PassengerCardTopPresenter => "
	}

	/**
	 * Children start in the order sub-passenger, recommend, scene card, voice assistant, stopover
	 * point; onDestroyPage uses this same order, not the reverse.
	 */
	fun onCreatePage() {
		mSubPsgInfoPresenter.onCreate()
		mRecommendPsgPresenter.onCreate()
		mSceneCardPresenter.onCreate()
        mVoiceAssistantPresenter.onCreate()
        mArriveStopoverPointPresenter.onCreate()
	}

	/**
	 * Only the sub-passenger presenter receives resume; the other four get no resume call from
	 * here.
	 */
	fun onResumePage() {
		mSubPsgInfoPresenter.onResume()
	}

	fun onDestroyPage() {
		mSubPsgInfoPresenter.onDestroy()
		mRecommendPsgPresenter.onDestroy()
		mSceneCardPresenter.onDestroy()
        mVoiceAssistantPresenter.onDestroy()
        mArriveStopoverPointPresenter.onDestroy()
	}

	/**
	 * Binds each child presenter to its own view and leaves mView alone, so it does not depend on
	 * setView having run.
	 */
	fun setAllPresenterByView(
		recommendPsgView: RecommendPsgView,
		sceneCardView: SceneCardView,
		subPsgView: SubPassengerInfoView,
		assistantView: VoiceAssistantView,
		arriveView: ArriveStopoverPointView) {

		mRecommendPsgPresenter.setView(recommendPsgView)
		mSceneCardPresenter.setView(sceneCardView)
		mSubPsgInfoPresenter.setView(subPsgView)
		mVoiceAssistantPresenter.setView(assistantView)
		mArriveStopoverPointPresenter.setView(arriveView)
	}

	/**
	 * Getters return the instances made at construction, the same ones that receive this class's
	 * lifecycle calls.
	 */
	fun getRecommendPsgPresenter(): RecommendPsgPresenter {
		return mRecommendPsgPresenter
	}

	fun getSceneCardPresenter(): SceneCardPresenter {
		return mSceneCardPresenter
	}

	fun getSubPsgPresenter(): SubPassengerInfoPresenter {
		return mSubPsgInfoPresenter
	}

	fun getVoiceAssistantPresenter(): VoiceAssistantPresenter {
		return mVoiceAssistantPresenter
	}

	fun getArrivePointPresenter(): ArriveStopoverPointPresenter {
		return mArriveStopoverPointPresenter
	}

}
