/*
 * Draws the trip-end evaluation card. It shows either one questionnaire question with its answers,
 * or a satisfaction rating, together with a detail-entrance line below. The click handlers use
 * `oid` and `activity` with `!!`, so `initGlobalData` must run before any of them fire. Closing a
 * rating dialog calls `refreshEvaluateData`, which fetches the trip detail again and redraws the
 * rating. When the reply carries a questionnaire, it only replaces the stored
 * `feedbackSatisfaction` that the detail-entrance click reads.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogHelper
import com.didi.sdk.business.view.FragmentShower
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.ResponseListener
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.router
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.component.evaluate.request.SubmitAnswerRequest
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.ContentEvaluateDialogFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateContentView
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.FeedbackDialogFragment
import com.peltelin.driver.order_serving.tripend.detail.TripDetailRequest
import com.peltelin.driver.order_serving.tripend.pojo.TripDetailData

class EvaluateComponent : ConstraintLayout {

    /**
     * Because `inflate` is called with `attachToRoot` true, it returns this layout, so `rootView`
     * is the component itself.
     */
    private lateinit var rootView: View
    private lateinit var tvEvaluateTitle: KfTextView
    private lateinit var contentContainer: LinearLayout
    private lateinit var detailEntrance: KfTextView

    /**
     * Set only by `initGlobalData` and used with `!!` when a fragment is shown, so it must be
     * non-null by then.
     */
    private var activity: FragmentActivity? = null
    private var oid: String? = null
    /**
     * Written by `refreshEvaluateDetailEntrance` and by a questionnaire reply in
     * `refreshEvaluateData`. The detail-entrance click reads it at click time, so the latest write
     * decides what opens.
     */
    private var feedbackSatisfaction: FeedbackSatisfaction? = null

    /**
     * Turned into two request flags: scene 1 gives (false, false), scene 3 gives (true, true), and
     * any other value gives (true, false).
     */
    private var scene: Int = 0
    private var travelId: String? = null

    /**
     * Every constructor inflates and binds the child views, so the refresh methods can be called
     * right after construction.
     */
    constructor(context: Context) : super(context) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initGlobalView()
    }

    private fun initGlobalView() {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.hh_main_view_component_evaluate, this, true)

        // `!!` throws a `NullPointerException` if the inflated layout lacks one of these ids.
        tvEvaluateTitle = rootView.findViewById<KfTextView>(R.id.component_tv_evaluate_title)!!
        contentContainer = rootView.findViewById<LinearLayout>(R.id.component_container_evaluate_content)!!
        detailEntrance = rootView.findViewById<KfTextView>(R.id.component_tv_toDetail)!!
    }

    /**
     * Only stores values. Nothing is redrawn until a refresh method is called.
     */
    fun initGlobalData(activity: FragmentActivity?, oid: String?, scene: Int, travelId: String) {
        this.activity = activity
        this.oid = oid
        this.travelId = travelId
        this.scene = scene
    }

    /**
     * 刷新问卷数据
     */
    fun refreshQuestionEvaluateView(
        isAutoRun: Boolean,
        questionnaireList: List<FeedbackQuestionnaire>,
        index: Int
    ) {
        // Ends the auto-run recursion once the index passes the last question.
        if (index >= questionnaireList.size) return
        val questionnaire = questionnaireList[index]
        tvEvaluateTitle.text = questionnaire.questionBody
        val questionAnswerStatus: Int = questionnaire.questionAnswerStatus
        // Each call replaces the previous question's answers instead of adding to them.
        if (contentContainer.childCount > 0) {
            contentContainer.removeAllViews()
        }
        for (item in questionnaire.answerList) {
            // A null answer is skipped, so answers after it are still drawn for this question.
            if (item == null) continue
            // Only answers whose `answerIsChosen` equals the question's status are drawn.
            if (questionAnswerStatus == item.answerIsChosen) {
                val evaluateContentView = EvaluateContentView(contentContainer.context)
                // Width 0 with weight 1 gives every drawn answer an equal share of the container.
                evaluateContentView.layoutParams =
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                evaluateContentView.setOid(oid)
                evaluateContentView.bindQuestion(
                    questionAnswerStatus,
                    item.answerState,
                    item.answerText,
                    questionnaire.questionId
                )

                evaluateContentView.setContentText(item.answerText)
                // A status of 1 draws the answer disabled and without a click handler. With
                // `isAutoRun`, the call moves to the next index, which clears and redraws the
                // container. For three questions where the first two have status 1, a call at
                // index 0 ends showing question 2 as clickable answers. If every question has
                // status 1, the last one stays shown.
                if (questionAnswerStatus == 1) {
                    evaluateContentView.setEnabled(false)
                    contentContainer.addView(evaluateContentView)
                    if (isAutoRun) {
                        refreshQuestionEvaluateView(true, questionnaireList, index + 1)
                    }
                } else {
                    evaluateContentView.setEnabled(true)
                    evaluateContentView.setOnClickListener {
                        // Fast repeat taps are dropped so one answer is not submitted twice.
                        if (!DoubleClickUtil.isFastDoubleClick()) {
                            //进行点击上传的的请求
                            val request = SubmitAnswerRequest()
                            // The callback gets this component, the list and the index, together
                            // with the tapped answer and its question.
                            request.send(
                                oid!!,
                                questionnaire.questionId,
                                questionnaire.questionBody,
                                questionnaire.questionStage,
                                item.answerState,
                                item.answerText,
                                QuestionAnswerCallback(
                                    item,
                                    questionnaire,
                                    this,
                                    questionnaireList,
                                    index
                                )
                            )
                        }
                    }
                    contentContainer.addView(evaluateContentView)
                }
            }
        }
    }

    /**
     * The entrance is hidden when there is no change text or no satisfaction data. Otherwise its
     * click branches on `isReplied`: 0 opens the feedback form, 1 opens the rating dialog, and any
     * other value does nothing.
     */
    fun refreshEvaluateDetailEntrance(evaluateInfo: EvaluateInfo) {
        feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
        if (StringUtil.isEmpty(evaluateInfo.feedbackChangeText) || feedbackSatisfaction == null) {
            detailEntrance.visibility = GONE
        } else {
            detailEntrance.visibility = VISIBLE
            detailEntrance.text = evaluateInfo.feedbackChangeText
            detailEntrance.setOnClickListener {
                if (!DoubleClickUtil.isFastDoubleClick()
                    && !StringUtil.isEmpty(feedbackSatisfaction?.titleEvaluate)
                ) {
                    if (feedbackSatisfaction != null && feedbackSatisfaction!!.isReplied == 0) {
                        val fragment = FeedbackDialogFragment()
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "data_feedbackSatisfaction",
                            feedbackSatisfaction
                        )
                        bundle.putString("order_id", oid)
                        fragment.arguments = bundle
                        // The callback is handed this component.
                        fragment.setCallback(FeedbackCallback(this))
                        FragmentShower.getInstance()
                            .show(activity!!.supportFragmentManager, fragment, 0)
                    } else if (feedbackSatisfaction != null && feedbackSatisfaction!!.isReplied == 1) {
                        // Falls back to the first rating when none has `isChosen` equal to 1. An
                        // empty collection throws here before the loop runs.
                        var evaluate = feedbackSatisfaction!!.contentEvaluateCollection[0]
                        for (item in feedbackSatisfaction!!.contentEvaluateCollection) {
                            if (item.isChosen == feedbackSatisfaction!!.isReplied) {
                                evaluate = item
                                break
                            }
                        }
                        showEvaluateDialog(feedbackSatisfaction!!.isReplied, evaluate)
                    }
                }
            }
        }
    }

    /**
     * Draws only ratings whose `isChosen` equals `isReplied`. The listeners capture this
     * parameter, not the field, so their `isReplied` is the value at bind time. The entrance text,
     * listener and visibility are set once per drawn rating, so when several match, the last one's
     * settings win.
     */
    fun refreshEvaluateView(feedbackSatisfaction: FeedbackSatisfaction) {
        tvEvaluateTitle.text = feedbackSatisfaction.titleEvaluate
        //移除下面的评价内容
        if (contentContainer.childCount > 0) {
            contentContainer.removeAllViews()
        }

        for (evaluate in feedbackSatisfaction.contentEvaluateCollection) {
            if (evaluate != null && evaluate.isChosen == feedbackSatisfaction.isReplied) {
                val evaluateContentView = EvaluateContentView(contentContainer.context)
                evaluateContentView.layoutParams =
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                // 整个评价内容控件
                evaluateContentView.bindEvaluate(evaluate.stateEvaluate, evaluate.iconUnchoseUrl)
                // Not yet replied: the rating opens its own dialog, and the entrance stays hidden.
                if (feedbackSatisfaction.isReplied == 0) { //未评价  显示评价的内容
                    evaluateContentView.setContentText(evaluate.iconText)
                    evaluateContentView.setTextColor(R.color.color_333333)
                    evaluateContentView.setOnClickListener {
                        if (!DoubleClickUtil.isFastDoubleClick()) {
                            val isEvaluated = feedbackSatisfaction.isReplied
                            showEvaluateDialog(isEvaluated, evaluate)
                            EvaluateTracker.trackEvaluateClick(evaluate.stateEvaluate)
                        }
                    }
                    detailEntrance.visibility = GONE
                } else {
                    evaluateContentView.setContentText(evaluate.explainText)
                    // A `stateEvaluate` of 3 gets one colour, and every other value gets the
                    // other.
                    if (evaluate.stateEvaluate == 3) {
                        evaluateContentView.setTextColor(R.color.color_FA6528)
                    } else {
                        evaluateContentView.setTextColor(R.color.color_FE2D21)
                    }
                    // Replied: the entrance, rather than the rating, opens the dialog and shows a
                    // toast with the same detail text.
                    detailEntrance.setText(R.string.hh_main_review_evaluate_detail)
                    detailEntrance.setOnClickListener {
                        if (!DoubleClickUtil.isFastDoubleClick()) {
                            val isEvaluated = feedbackSatisfaction.isReplied
                            showEvaluateDialog(isEvaluated, evaluate)
                            router.showToast(
                                activity!!.resources
                                    .getString(R.string.hh_main_review_evaluate_detail)
                            )
                        }
                    }
                    detailEntrance.visibility = VISIBLE
                }
                contentContainer.addView(evaluateContentView)
            }
        }
    }

    /**
     * Packs the reply flag, the rating and the order id into the fragment arguments. Dismissing
     * the dialog triggers `refreshEvaluateData`, so the card shows whatever the server now
     * reports.
     */
    private fun showEvaluateDialog(isEvaluated: Int, evaluate: ContentEvaluate) {
        val bundle = Bundle()
        bundle.putInt("is_evaluated", isEvaluated)
        bundle.putSerializable("data_evaluate", evaluate)
        bundle.putString("order_id", oid)
        val fragment: ContentEvaluateDialogFragment = ContentEvaluateDialogFragment()
        fragment.setArguments(bundle)
        fragment.setOnDismissListener {
            refreshEvaluateData()
        }
        FragmentShower.getInstance().show(activity!!.supportFragmentManager, fragment, 0)
    }

    fun refreshEvaluateData() {
        // Without an order id there is nothing to fetch, so no loading dialog is shown.
        if (StringUtil.isEmpty(oid)) {
            return
        }
        DialogHelper.getInstance().showLoadingDialog(activity)
        val request = TripDetailRequest()
        request.send(
            oid!!,
            travelId,
            scene != 1,
            scene == 3,
            object : ResponseListener<NTripDetailResponse> {

                // The loading dialog is dismissed on both success and error, so it cannot stay
                // open after a reply.
                override fun onReceiveResponse(s: String?, response: NTripDetailResponse?) {
                    DialogHelper.getInstance().dismissLoadingDialog()
                    val tripData: TripDetailData? = response?.data
                    val evaluateInfo: EvaluateInfo? = tripData?.evaluateInfo
                    if (evaluateInfo != null) {
                        // When a questionnaire is present, the card is not redrawn; only the
                        // stored satisfaction used by the detail-entrance click changes.
                        if (evaluateInfo.feedbackQuestionnaireList != null && !evaluateInfo.feedbackQuestionnaireList.isEmpty()) {
                            feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
                        } else {
                            refreshEvaluateView(evaluateInfo.feedbackSatisfaction)
                        }
                    }
                }

                // An error leaves the current card as it is.
                override fun onReceiveError(s: String?, response: BaseNetResponse) {
                    DialogHelper.getInstance().dismissLoadingDialog()
                }
            })
    }

    /**
     * Maps a view id to its view so that repeat lookups skip `findViewById`.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()
    fun findCachedView(i: Int): View? {
        // When `findViewById` gives null, the inner `return` leaves with null before anything is
        // stored, so a missing id is searched again on the next call.
        return viewCache.getOrPut(i) { findViewById(i) ?: return null }
    }

    /**
     * Drops every cached view, and later lookups search the hierarchy again.
     */
    fun clearCachedViews() {
        viewCache.clear()
    }
}
