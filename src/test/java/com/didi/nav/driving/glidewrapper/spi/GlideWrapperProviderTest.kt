/*
 * Finds the GlideWrapperProvider implementation through ServiceLoader and checks that it drives
 * Glide for the application. Pause and resume flip Glide.with(app).isPaused, and the
 * transformations report type codes 0 and 1. A bitmap passed through into() ends up on an
 * ImageView as a BitmapDrawable once Glide's asynchronous load completes.
 */
package com.didi.nav.driving.glidewrapper.spi

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.fortyfivehteiibf.CenterCropTransformation
import com.didi.nav.driving.glidewrapper.fortyfivehteiibf.RoundRectTransformation
import com.peltelin.driver.test.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.ServiceLoader

@RunWith(RobolectricTestRunner::class)
class GlideWrapperProviderTest {

    @Test
    fun providerIsFoundAndDrivesGlide() {
        // first() throws NoSuchElementException if no provider is registered for ServiceLoader.
        val provider = ServiceLoader.load(GlideWrapperProvider::class.java).first()
        val app = RuntimeEnvironment.getApplication()
        val builder = GlideWrapperBuilder(app)
        provider.pauseRequests(builder)
        assertTrue(Glide.with(app).isPaused)
        provider.resumeRequests(builder)
        assertFalse(Glide.with(app).isPaused)

        assertEquals(0, CenterCropTransformation().type)
        assertEquals(1, RoundRectTransformation(8).type)
        // Layout params of 4x4 give Glide a target size without a layout pass.
        val imageView = ImageView(app).apply { layoutParams = android.view.ViewGroup.LayoutParams(4, 4) }
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        provider.into(builder.load(Bitmap::class.java, bitmap).transform(RoundRectTransformation(2)), imageView)
        // The load finishes asynchronously, so this polls until a drawable appears or the 4000
        // limit runs out.
        idleUntil(4000) { imageView.drawable != null }
        assertTrue(imageView.drawable is BitmapDrawable)
    }
}
