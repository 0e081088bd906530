package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/** The app's image view for pictures from the net. */
open class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /** Loads url into this view (Glide); callback hears how it ended and may show the picture itself. */
    fun loadImage(url: String?, callback: ImageLoader.DisplayCallback? = null) {
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) =
                callback?.onLoadFail() ?: false

            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
            ) = callback?.onLoadSucceed(resource) ?: false
        }).into(this)
    }
}
