/*
 * A vertical view with an icon over a text, used either for a questionnaire answer (bindQuestion)
 * or for a satisfaction option (bindEvaluate). The bind calls store the ids and states that
 * callers read back through the read-only properties, and they decide whether the icon shows.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/** One answer or satisfaction option of the evaluation card: its icon above its text. */
class EvaluateContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val text = TextView(context)

    /**
     * Each property changes only through its setter or a bind call, so it keeps its last value
     * until rebound. A view rebound as the other kind still holds the fields of its earlier
     * binding.
     */
    var oid: String? = null
        private set
    var questionId: String? = null
        private set
    var answerState: Int = 0
        private set
    var answerStatus: Int = 0
        private set
    var stateEvaluate: Int = 0
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(icon)
        addView(text)
        text.gravity = Gravity.CENTER
    }

    fun setOid(oid: String?) {
        this.oid = oid
    }

    fun bindQuestion(answerStatus: Int, answerState: Int, answerText: String?, questionId: String?) {
        this.answerStatus = answerStatus
        this.answerState = answerState
        this.questionId = questionId
        text.text = answerText
        // Questionnaire answers show text only, so the icon is hidden here.
        icon.visibility = GONE
    }

    fun bindEvaluate(stateEvaluate: Int, iconUrl: String?) {
        this.stateEvaluate = stateEvaluate
        // A null or empty URL hides the icon. Otherwise Glide loads the image into it
        // asynchronously. This call leaves the text alone; setContentText sets it.
        if (iconUrl.isNullOrEmpty()) {
            icon.visibility = GONE
        } else {
            icon.visibility = VISIBLE
            Glide.with(context).load(iconUrl).into(icon)
        }
    }

    fun setContentText(content: String?) {
        text.text = content
    }

    fun getContentText(): CharSequence = text.text

    /** colorRes: a colour resource id. */
    fun setTextColor(colorRes: Int) {
        text.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The text child is enabled or disabled along with the parent, so its state-based colours
        // follow. The icon is not changed.
        text.isEnabled = enabled
    }
}
