package com.bratevan.net.presentation.main.common

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest

/**
 * A Fresco photo view that switches from the photo it shows to another one: the old photo stays
 * until the new one is loaded, so a change of photo never flashes an empty view. Subclasses shape
 * the photo through roundingParams (a circle, a border); they are applied at each switch, so a
 * subclass may set them after this constructor has run.
 */
open class PhotoSwitcherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    protected val roundingParams = RoundingParams()

    private var shownUrl: String? = null

    /**
     * Shows the photo at url (none for null), keeping the current one until it arrives.
     */
    fun switchPhoto(url: String?) {
        hierarchy.roundingParams = roundingParams
        controller = Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .apply { ImageRequest.fromUri(shownUrl)?.let { setLowResImageRequest(it) } }
            .setOldController(controller)
            .build()
        shownUrl = url
    }
}
