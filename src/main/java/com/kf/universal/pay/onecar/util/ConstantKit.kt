/*
 * Kotlin extension helpers for Android UI code: highlighted text built through HighlightUtil,
 * resource lookups that return a fallback instead of throwing, Glide image loads that swallow
 * exceptions, and small layout-param and gradient-text tweaks on views. The functions share no
 * state, and each acts only on its receiver and arguments.
 */
package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Returns false when the input is null or blank, and otherwise true after setting the styled text
 * and making the view visible. On empty input, emptyAction replaces the default of hiding the
 * view; it does not run in addition to it.
 */
fun TextView.highLight(
    input: CharSequence?, @ColorInt color: Int = Color.parseColor("#FE01A2"),
    dp: Int = 0,
    font: Typeface? = null,
    isBold: Boolean = false,
    secondPart: HighlightUtil.HighlightRange? = null,
    emptyAction: ((tv: TextView) -> Unit)? = null
): Boolean {
    this.let { tx ->
        if (input.isNullOrBlank()) {
            if (emptyAction != null) {
                emptyAction.invoke(tx)
            } else {
                tx.visibility = View.GONE
            }
            // Because let is inline, this return leaves highLight itself, so the visibility change
            // below is skipped.
            return false
        }

        tx.text = HighlightUtil.highlightWithTextSize(input.toString(), dp, color, font, isBold, secondPart)
        tx.visibility = View.VISIBLE
    }
    return true
}
/**
 * 设置高亮文本工具方法
 *
 * @receiver 输入文本
 * @param color 要高亮的颜色
 * @param dp    文字大小
 * @param font  字体
 * @param isBold   是否Bold
 *
 */

fun String?.buildHighlightText(
    @ColorInt color: Int = Color.TRANSPARENT, dp: Int = 0,
    font: Typeface? = null, isBold: Boolean = false,
): CharSequence? {
    // A null receiver gives null rather than an empty span, so callers can tell the two cases
    // apart.
    if (this == null) return null
    val spanText = HighlightUtil.highlightWithTextSize(this, dp, color, font, isBold, null)
    return spanText
}
@ColorInt
fun Context?.getColorSafe(@ColorRes colorId: Int): Int {
    // A null context and a failed lookup both end at the 0 below, which is the same value as
    // Color.TRANSPARENT.
    this?.let {
        try {
            return ContextCompat.getColor(it, colorId)
        } catch (e: Throwable) {
        }
    }
    return 0
}

fun Context?.getStringSafe(@StringRes strId: Int): String {
    // Missing context or an unknown id both yield "", so callers cannot tell failure from a
    // genuinely empty string.
    if (this == null) return ""
    return try {
        val string = getString(strId)
        string
    } catch (e: Throwable) {
        ""
    }
}


fun Context?.getDrawableSafe(@DrawableRes drawableId: Int): Drawable? {
    this?.let {
        try {
            // Returns null on any failure, as well as whatever ContextCompat itself returns.
            return ContextCompat.getDrawable(it, drawableId)
        } catch (e: Throwable) {
        }
    }
    return null
}
fun Context?.loadImage(url: String?, imageView: ImageView) {
    this?.let { context ->
        try {
            // Any Exception thrown while starting the load is caught and ignored, so the ImageView
            // keeps its previous content.
            Glide.with(context)
                .load(url)
                .into(imageView)
        } catch (e: Exception) {
        }

    }
}

fun Context?.loadImageTarget(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    target: Target<Drawable>
) {
    this?.let { context ->
        try {
            Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(target)
        } catch (e: Exception) {
        }

    }
}

fun Context?.loadImageResource(@DrawableRes drawable: Int = 0, imageView: ImageView) {
    this?.let { context ->
        try {
            Glide.with(context)
                .load(drawable)
                .into(imageView)
        } catch (e: Exception) {
        }

    }
}

fun Context?.loadImageWithPlaceholder(url: String?, placeholder: Int = 0, imageView: ImageView) {
    this?.let { context ->
        try {
            Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView)
        } catch (e: Exception) {
        }

    }
}
fun String?.isUrl(): Boolean = this?.lowercase()?.startsWith("http") == true
fun View.setMarginStart(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = px
        // Reassigning layoutParams asks the view to lay itself out again; mutating the params
        // alone would not.
        layoutParams = it
    }
}

// Int.MIN_VALUE leaves the corresponding margin unchanged
fun View.setMargin(startPx: Int = Int.MIN_VALUE, topPx: Int = Int.MIN_VALUE, endPx: Int = Int.MIN_VALUE, bottomPx: Int = Int.MIN_VALUE) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // Int.MIN_VALUE marks "leave unchanged". Every other value, including other negatives, is
        // written.
        if (startPx > Int.MIN_VALUE) it.marginStart = startPx
        if (topPx > Int.MIN_VALUE) it.topMargin = topPx
        if (endPx > Int.MIN_VALUE) it.marginEnd = endPx
        if (bottomPx > Int.MIN_VALUE) it.bottomMargin = bottomPx
        layoutParams = it

    }
}

fun View.setSize(widthPx: Int, heightPx: Int) {
    // Reassigns through the setter so the new size triggers a layout pass.
    layoutParams = layoutParams.apply {
        this.width = widthPx
        this.height = heightPx
    }
}

fun View.setWidth(px: Int) {
    layoutParams = layoutParams.apply {
        this.width = px
    }
}

fun View.setHeight(px: Int) {
    layoutParams = layoutParams.apply {
        this.height = px
    }
}

fun TextView.setGradientColor(startColor: Int, endColor: Int) {
    val textLength = text.length
    // The width estimates each character as one textSize wide. For example, 3 characters at 30px
    // give a diagonal gradient from (0,0) to (90,30), and CLAMP holds endColor past that point.
    // The shader is not rebuilt when the text later changes.
    val width = paint.textSize * textLength
    val height = paint.textSize

    val shader = LinearGradient(
        0f, 0f, width, height,
        startColor, endColor,
        Shader.TileMode.CLAMP
    )
    paint?.shader = shader
}
