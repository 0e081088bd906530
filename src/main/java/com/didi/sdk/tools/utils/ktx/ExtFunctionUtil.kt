/*
 * Turns resource ids into strings, colors, drawables and pixel sizes through appContext, converts
 * dp to pixels, and inflates layouts with one shared inflater. It also fetches view models for a
 * store owner and runs a setup block on each one. The extensions sit inside a class, so callers
 * need an instance in scope.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

/**
 * Ids of zero or below skip the lookup and give an empty string.
 */
fun Int.getAsString(): String =
    if (this <= 0) "" else appContext.getString(this)
fun Int.getAsString(vararg params: Any?): String =
    if (this <= 0) "" else appContext.resources.getString(this, *params)
/**
 * Ids of zero or below give 0 instead of a lookup.
 */
fun Int.getAsColor(): Int =
    if (this <= 0) 0 else appContext.resources.getColor(this)
/**
 * Null or unparseable text returns default, because runCatching absorbs the parse exception.
 */
fun String?.parseAsColor(default: Int = 0) : Int{
    return if (this == null) default else runCatching { Color.parseColor(this) }.getOrDefault(default)
}

fun Int.getAsDrawable(): Drawable =
    appContext.resources.getDrawable(this)

fun Int.getAsPixels(): Int =
    appContext.resources.getDimensionPixelSize(this)

/**
 * At system density 2.0, 8.dp2px() gives 16, and fractions are truncated.
 */
fun Number.dp2px(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

fun Int.inflate(parent: ViewGroup?=null, attachToParent: Boolean = false) =
    layoutInflater.inflate(this, parent, attachToParent)
fun <T : View> ViewGroup.inflate(layout: Int, attachToParent: Boolean = false) = layoutInflater.inflate(layout, this, attachToParent) as T
/**
 * The provider hands back the same instance for the same owner and class, so configLiveData runs
 * on every call.
 */
inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
    val viewModel = ViewModelProvider(owner)[T::class.java]
    return viewModel.apply(configLiveData)
}

// Obtains the view model scoped to this owner itself.
inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T{
    val viewModel = ViewModelProvider(this)[T::class.java]
    return viewModel.apply(configLiveData)
}

    companion object {
        /**
         * The inflater is built on first use, so appContext must be ready before any inflate call.
         */
        @JvmStatic
        private val layoutInflater by lazy { LayoutInflater.from(appContext) }
    }
}
