/*
 * Member extensions for Android resource lookup, color parsing, layout inflation, ViewModel
 * creation and dp-to-px conversion. The resource helpers read through ContextHolder.getContext()
 * on each call. Both inflate helpers share one lazily built LayoutInflater held in the companion.
 * Because the extensions are declared inside the class, callers need an ExtFunctionUtil instance
 * in scope, for example with(ExtFunctionUtil()) { ... }.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {
    companion object {
        @JvmStatic
        private val layoutInflater by lazy {
            // Built on the first inflate call, so it keeps whatever context ContextHolder returns
            // at that moment for all later inflations.
            LayoutInflater.from(ContextHolder.getContext())
        }
    }

    /**
     * 获取[Drawable]
     */
    fun Int.getDrawable(): Drawable = ContextHolder.getContext().resources.getDrawable(this)

    /**
     * 获取Int对应[ColorInt]
     */
    @ColorInt
    fun Int.getColor(): Int = if (this > 0) ContextHolder.getContext().resources.getColor(this) else 0

    /**
     * 获取Int对应[String]
     */
    fun Int.getString(): String = if (this > 0) ContextHolder.getContext().getString(this) else ""

    /**
     * 解析String对应颜色
     */
    @ColorInt
    fun String?.parseColor(@ColorInt default: Int = 0): Int = try {
        // A null receiver falls through the elvis operator to the default, while "#FF0000" yields
        // 0xFFFF0000.
        this?.let { Color.parseColor(it) } ?: default
    } catch (throwable: Throwable) {
        // Color.parseColor throws on text it cannot read, such as "abc", so the default comes back
        // here.
        default
    }

    /**
     * 将String进行format操作
     *
     */
    fun Int.formattedString(vararg params: Any?): String =
        if (this <= 0) "" else ContextHolder.getContext().resources.getString(this, *params)


    /**
     * 填充布局
     * @param T View类型
     * @param layout 布局资源
     * @param attachToParent 是否关联到父组件
     */
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T =
        layoutInflater.inflate(layout, this, attachToParent) as T

    /**
     * 填充布局
     * @param parent 填充[View]的容器组件
     * @param attachToParent 是否关联到父组件
     */
    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    /**
     * 实例化[ViewModel]
     * @param configLiveData 扩展配置[ViewModel]的函数
     */
    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
        configLiveData: T.() -> Unit = {}
    ): T {
        // The provider returns the instance already held in the owner's store when there is one,
        // so configLiveData runs again on that reused ViewModel at every call.
        val provider = ViewModelProvider(this)
        return provider.get(T::class.java).also { configLiveData(it) }
    }

    /**
     * 实例化[ViewModel]
     * @param owner [ViewModel]的持有者
     * @param configLiveData 扩展配置[ViewModel]的函数
     */
    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T {
        // This works the same as getSelfViewModel but takes the owner as an argument.
        val provider = ViewModelProvider(owner)
        return provider.get(T::class.java).also { configLiveData(it) }
    }

    /**
     * 获取Int对应的尺寸像素值
     */
    fun Int.dimensionPixelSize(): Int =
        ContextHolder.getContext().resources.getDimensionPixelSize(this)

    /**
     * dp转px
     */
    fun Number.dpToPx(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
        ).toInt()


}
