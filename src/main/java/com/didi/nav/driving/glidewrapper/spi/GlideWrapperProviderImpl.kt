/*
 * Implements GlideWrapperProvider by turning each RequestWrapperBuilder into a Glide
 * RequestBuilder, then preloading it, loading it into an ImageView or relaying it to a
 * TargetWrapper. request builds the Glide request from the wrapper's context, resource class and
 * model, then applies the transformation its type selects. Pausing and resuming act on the Glide
 * request manager of the GlideWrapperBuilder's context.
 */
package com.didi.nav.driving.glidewrapper.spi

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.fortyfivehteiibf.RoundRectTransformation
import com.didi.nav.driving.glidewrapper.target.TargetWrapper

/**
 * Loads images with Glide.
 */
class GlideWrapperProviderImpl : GlideWrapperProvider {

    override fun <R> preload(builder: RequestWrapperBuilder<R>) {
        request(builder).preload()
    }

    override fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView) {
        request(requestBuilder).into(imageView)
    }

    override fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        // CustomTarget's no-argument constructor loads at the resource's original size. Ready and
        // failed results are forwarded, but onLoadCleared is empty, so the wrapper is not told
        // when Glide clears the resource.
        request(builder).into(object : CustomTarget<R>() {
            override fun onResourceReady(resource: R & Any, transition: Transition<in R>?) {
                targetWrapper.onResourceReady(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                targetWrapper.onLoadFailed()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    override fun pauseRequests(builder: GlideWrapperBuilder) {
        Glide.with(builder.context).pauseRequests()
    }

    override fun resumeRequests(builder: GlideWrapperBuilder) {
        Glide.with(builder.context).resumeRequests()
    }

    private fun <R> request(builder: RequestWrapperBuilder<R>): RequestBuilder<R> {
        val request = Glide.with(builder.glideBuilder.context).`as`(builder.resourceClass).load(builder.model)
        val transformation = builder.transformation ?: return request
        // Type 0 applies CenterCrop and type 1 applies RoundedCorners with the radius from
        // RoundRectTransformation. A type-1 wrapper of another class throws ClassCastException.
        // Any other type, including the default -1, returns the request untransformed.
        return when (transformation.type) {
            0 -> request.transform(CenterCrop())
            1 -> request.transform(RoundedCorners((transformation as RoundRectTransformation).radius))
            else -> request
        }
    }
}
