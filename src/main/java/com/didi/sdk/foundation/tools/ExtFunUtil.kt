/*
 * Collects top-level Kotlin extension helpers for an Android UI layer. They cover ViewModel
 * lookup, filling TextViews, building spans, Navigation calls, GradientDrawable setup, resource
 * lookups, dp conversion and layout inflation. The resource helpers look values up through
 * AppContextProvider.getContext() instead of a caller's context, and several return 0, "" or a
 * fallback instead of throwing. Every navigation helper first checks isFragmentUnavailable, then
 * wraps the NavController call in runCatching, so a thrown exception becomes a null result. No
 * state is kept between calls.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.tools.utils.CoordinateUtil
import com.didi.sdk.tools.utils.TextUtil

/**
 * Description：ViewModel 的 获取封装
 */
inline fun <reified T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    configLiveData: T.() -> Unit = {},
): T {
    // ViewModelProvider hands back the instance already stored for T in the owner's store if there
    // is one, so configLiveData runs again on every call for the same owner, not only on creation.
    return ViewModelProvider(owner).get(T::class.java).apply(configLiveData)
}

/**
 * Description：自身的 ViewModel 的 获取封装
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
    configLiveData: T.() -> Unit = {},
): T {
    // Same lookup as getViewModel, with the receiver itself acting as the store owner.
    return ViewModelProvider(this).get(T::class.java).apply(configLiveData)
}

/**
 * Description：获取 Activity
 */
fun View?.getActivity(): Activity? {
    return this?.context?.let {
        // Only one level of ContextWrapper is unwrapped; an Activity wrapped twice yields null.
        it as? Activity ?: (it as? ContextWrapper)?.baseContext as? Activity
    }
}

/**
 * Description：判断 Poi 是否为空或坐标无效
 */
fun MapServiceProvider.Poi?.isInvalidPoi(): Boolean {
    // A null receiver counts as invalid, so the coordinate check only ever sees a non-null Poi.
    return this == null || !CoordinateUtil.isValidLatLng(this.latitude, this.longitude)
}

/**
 * Description：TextView setTextOrGoneWith
 */
@JvmOverloads
fun TextView.setTextOrGoneWith(str: CharSequence?, styleSetter: (TextView.() -> Unit)? = null): Any {
    // Text counts as present only when non-null and TextUtil.isEmpty of its string form is false;
    // styleSetter runs after setText. The result is the text itself or Unit from the GONE branch,
    // hence the Any return type.
    return str?.takeIf { !TextUtil.isEmpty(it.toString()) }?.also {
        setText(it)
        styleSetter?.invoke(this)
        visibility = View.VISIBLE
    } ?: run { visibility = View.GONE }
}

/**
 * Description：TextView setTextOrElse
 */
@JvmOverloads
fun TextView.setTextOrElse(
    str: CharSequence?,
    styleSetter: (TextView.() -> Unit)? = null,
    emptyStyleSetter: (TextView.() -> Unit)? = null,
): Any? {
    // Unlike setTextOrGoneWith, visibility is never changed; empty input clears the text to "" and
    // applies emptyStyleSetter instead.
    return str?.takeIf { !TextUtil.isEmpty(it.toString()) }?.also {
        setText(it)
        styleSetter?.invoke(this)
    } ?: run {
        this.setText("")
        emptyStyleSetter?.invoke(this)
    }
}

/**
 * Description：TextView 高亮 指定字符串
 */
fun String?.highlightSpannable(
    targetSymbol: String,
    @ColorInt color: Int,
): Spannable {
    // A null receiver and a null result from TextUtil.highlight both yield an empty
    // SpannableString, so callers never receive null.
    return if (this != null) TextUtil.highlight(this, targetSymbol, color) ?: SpannableString("")
    else SpannableString("")
}

/**
 * Description：TextView 显示有颜色的 Html 内容
 */
fun String?.colorizedHtml(color: String): Spanned {
    // The receiver is passed to wrapWithColor even when null; a null result becomes an empty span.
    // FROM_HTML_MODE_LEGACY needs API 24.
    return TextUtil.wrapWithColor(this, color)?.let {
        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
    } ?: SpannableString("")
}

/**
 * Description：IdRes 的 NavController.navigate
 */
fun Fragment?.navigateTo(@IdRes resId: Int, args: Bundle? = null): Unit? {
    // Navigation is skipped when the current destination id already equals resId, which blocks an
    // immediate duplicate push. A null result covers three cases: unavailable fragment, skipped
    // navigation, or an exception such as an id unknown to the graph.
    return runCatching {
        this?.takeUnless { it.isFragmentUnavailable() }?.findNavController()
            ?.takeUnless { ctl -> ctl.currentDestination?.id == resId }
            ?.navigate(resId, args)
    }.getOrNull()
}

/**
 * Description：NavDirections 的 NavController.navigate
 */
fun Fragment?.navigate(navDirections: NavDirections): Unit? {
    return runCatching {
        // There is no current-destination check here, so the same directions can be pushed twice
        // in a row.
        this?.takeUnless { it.isFragmentUnavailable() }?.findNavController()?.navigate(navDirections)
    }.getOrNull()
}

/**
 * Description：NavController.popBackStack 出栈
 */
fun Fragment?.popBackStack(): Boolean? {
    return runCatching {
        // Gives true if an entry was popped, false if nothing could be popped, and null when the
        // fragment is unavailable or the call threw.
        this?.takeUnless { it.isFragmentUnavailable() }?.findNavController()?.popBackStack()
    }.getOrNull()
}

/**
 * Description：NavController.popBackStack 出栈到指定目的地
 */
fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? {
    return runCatching {
        // With inclusive set to true, destinationId itself is popped as well.
        this?.takeUnless { it.isFragmentUnavailable() }?.findNavController()
            ?.popBackStack(destinationId, inclusive)
    }.getOrNull()
}

/**
 * 便捷扩展：设置所有圆角角
 * @param colorStrList 支持多个颜色渐变  null 表示不渐变
 * @param gradientOrientation 渐变方向
 * @param topLeftRadius 左上角半径
 * @param topRightRadius 右上角半径
 * @param bottomRightRadius 右下角半径
 * @param bottomLeftRadius 左下角半径
 */
@JvmOverloads
fun GradientDrawable.setGradientWithFourRadii(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
): GradientDrawable {
    // 处理渐变颜色
    (colorStrList?.takeIf { it.size >= 2 }?.let { list: List<String?> ->
        val colors = list.map { it.parseColorOrDefault(0) }.toIntArray()
        // Two or more entries form a gradient; each null or unparsable entry becomes 0
        // (transparent), e.g. ["#FF0000", null] gives [0xFFFF0000, 0].
        colors.let {
            setColors(it)
            setOrientation(gradientOrientation)
        }
    } ?: run {
        // Zero or one entries: a single entry becomes a solid fill, while a null or empty list
        // leaves the existing color untouched. In both cases the orientation is still set.
        colorStrList?.elementAtOrNull(0)?.let {
            setColor(it.parseColorOrDefault(0))
        }
        setOrientation(gradientOrientation)
    }).apply {
        // 设置圆角
        setCornerRadii(
            floatArrayOf(
                topLeftRadius, topLeftRadius,  // 左上角 X, Y
                topRightRadius, topRightRadius,  // 右上角 X, Y
                bottomRightRadius, bottomRightRadius,  // 右下角 X, Y
                bottomLeftRadius, bottomLeftRadius  // 左下角 X, Y
            )
        )
    }
    // Returns the receiver for chaining. The radii array above gives each corner the same X and Y
    // radius, in the top-left, top-right, bottom-right, bottom-left order that setCornerRadii
    // expects.
    return this
}

/**
 * 全能扩展：创建并应用 GradientDrawable 的渐变、圆角属性
 * @param startColor 渐变色A(起始色/单色)
 * @param endColor 渐变色B
 * @param gradientOrientation 渐变方向
 * @param topLeftRadius 左上角半径
 * @param topRightRadius 右上角半径
 * @param bottomRightRadius 右下角半径
 * @param bottomLeftRadius 左下角半径
 */
@JvmOverloads
fun GradientDrawable.applyGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
): GradientDrawable {
    // 配置渐变属性
    if (startColor == endColor) {
        // Equal colors, including the default where endColor equals startColor, use a solid fill
        // instead of a two-stop gradient.
        setColor(startColor)
    } else {
        colors = intArrayOf(startColor, endColor)
    }
    // Orientation is set even for a solid fill; it only matters once colors is set.
    orientation = gradientOrientation

    // 配置圆角属性
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,  // 左上角 X, Y
        topRightRadius, topRightRadius,  // 右上角 X, Y
        bottomRightRadius, bottomRightRadius,  // 右下角 X, Y
        bottomLeftRadius, bottomLeftRadius  // 左下角 X, Y
    )
    return this
}

/**
 * 核心实现：解析颜色 (接收者为颜色字符串，如 "#FF0000" 或 "Red")
 * @param default 解析失败时的默认颜色 (直接传入，如 Color.BLACK 或 0)
 */
fun String?.parseColorOrDefault(@ColorInt default: Int = Color.TRANSPARENT): Int {
    // Color.parseColor throws on strings it cannot read, such as "#FFF"; runCatching turns that
    // into default, and a null receiver also gives default.
    return this?.let {
        runCatching { Color.parseColor(it) }.getOrNull()
    } ?: default
}

/**
 * 便捷扩展：解析颜色 (接收者为颜色字符串，如 "#FF0000" 或 "Red")
 * @param default 解析失败时的默认颜色资源ID
 */
fun String?.parseColorOrRes(@ColorRes default: Int = android.R.color.transparent): Int {
    return this?.let {
        // getOrDefault evaluates its argument eagerly, so the fallback resource is looked up even
        // when parsing succeeds. The result is a color int, not a resource id.
        runCatching { Color.parseColor(it) }.getOrDefault(default.getColor())
    } ?: default.getColor()
}

/**
 * 获取颜色资源ID 对应的颜色值，资源ID 无效时返回 0
 */
fun Int.getColor(): Int {
    // Zero and negative ids give 0 without touching resources; a positive id that does not exist
    // still throws from ContextCompat.getColor.
    return if (this > 0) {
        ContextCompat.getColor(AppContextProvider.getContext(), this)
    } else 0
}

fun Int.getStringRes(): String {
    return if (this > 0) {
        // Uses the same positive-id guard as getColor; non-positive ids give "".
        AppContextProvider.getContext().getString(this)
    } else ""
}

fun Int.getStringFormat(vararg params: Any?): String {
    return if (this > 0) {
        // params are spread into the format arguments of the string resource.
        AppContextProvider.getContext().resources.getString(this, *params)
    } else ""
}

/**
 * 获取 Drawable
 * @param colorInt 要设置的颜色 (null 表示使用原图)
 */
@JvmOverloads
fun Int.getTintedDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    // mutate() comes before tinting so the tint does not spread to other drawables that share this
    // resource's constant state; with no color, the drawable is returned as loaded.
    return ContextCompat.getDrawable(AppContextProvider.getContext(), this)?.let { drawable ->
        colorInt?.let { color ->
            drawable.mutate().also { DrawableCompat.setTint(it, color) }
        } ?: drawable
    }
}

/**
 * 获取 Drawable
 * @param colorResId 要设置的颜色资源 (null 表示使用原图)
 */
@JvmOverloads
fun Int.getTintedDrawableRes(@ColorRes colorResId: Int? = null): Drawable? {
    // The color id is resolved through getColor, so a non-positive color id tints with 0.
    return ContextCompat.getDrawable(AppContextProvider.getContext(), this)?.let { drawable ->
        colorResId?.let { color ->
            drawable.mutate().also { DrawableCompat.setTint(it, color.getColor()) }
        } ?: drawable
    }
}

/**
 * 获取带透明度的 Drawable
 * @param alpha 透明度 (0~1)
 */
@JvmOverloads
fun Int.getDrawableWithAlpha(
    alpha: Float
): Drawable? {
    return ContextCompat.getDrawable(AppContextProvider.getContext(), this)?.let { drawable ->
        drawable.mutate().apply {
            // Alpha is clamped to 0..1 and then scaled and truncated: 0.5f gives 127, and 1.4f
            // gives 255.
            this.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
        }
    }
}

/**
 * 便捷扩展：将数字 dp 转换为 px
 */
fun Number.dpToPxFloat(): Float {
    // Uses the system display metrics, not those of any particular context.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    )
}

/**
 * 核心工具：将数字 dp 转换为 px
 */
fun Number.dpToPx(): Int {
    // toInt truncates rather than rounds, e.g. 1.5 dp at density 2.75 is 4.125 px and becomes 4.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * 核心工具：换取dimen 值
 */
fun Int.getDimensionPixelSize2(): Int {
    // Unlike getColor, there is no positive-id guard here, so an invalid id throws.
    return AppContextProvider.getContext().resources.getDimensionPixelSize(this)
}

// ✅ 扩展：初始化视图(从当前实体 参数来源)
fun <T : View> View.inflateFromView(
    @LayoutRes layout: Int,
    parent: ViewGroup? = null,
    attachToParent: Boolean = false,
): T {
    // When attachToParent is true, inflate returns parent, not the new view, so T must then match
    // the parent's type. The cast is unchecked, so a mismatch only fails where the result is used.
    return LayoutInflater.from(this.context)
        .inflate(layout, parent, attachToParent) as T
}

// ✅ 扩展：初始化视图(从当前实体 参数来源)
fun <T : View> ViewGroup.inflateChild(
    @LayoutRes layout: Int,
    attachToParent: Boolean = false, // 通常为 false
): T {
    // Even with attachToParent false, the receiver is used to build layout params from the root's
    // layout_* attributes.
    return LayoutInflater.from(this.context).inflate(layout, this, attachToParent) as T
}

// ✅ 扩展：初始化视图(从全局 参数来源，接收者为布局资源ID)
// 注意：非View 默认 None Activity Fragment的关联返回
fun <T : View> Int.inflateFromContext(
    parent: ViewGroup? = null,
    attachToParent: Boolean = false, // 通常为 false
): T {
    // Inflates with the application context, so theme attributes come from the application theme
    // rather than from an Activity's theme.
    return LayoutInflater.from(AppContextProvider.getContext())
        .inflate(this, parent, attachToParent) as T
}

/**
 * 扩展函数：检查 Fragment 是否脱离显示
 * 更语义化的判断方式：
 * 1. fragment == null (被销毁/进程重组导致丢失等)
 * 2. isRemoving (准备销毁/已脱离容器等)
 * 3. !isAdded (未添加到宿主等)
 */
fun Fragment?.isFragmentUnavailable(): Boolean {
    // Only these three conditions are checked; the state of the fragment's view is not considered.
    return this == null || this.isRemoving || !this.isAdded
}
