/*
 * Wraps a zoomable PhotoDraweeView that fills a black frame, with a centred failure image, a 200
 * ms fade and fit-centre scaling. setPhotoUrl builds a Fresco request and controller for the URL,
 * passing in the current controller so it can be reused. Once the final image arrives, the
 * controller listener passes the image's pixel width and height to photoDraweeView.update, which
 * lets the zoom view size itself to the image.
 */
package com.bratevan.net.presentation.main.common.photopagerview

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder

import gayfriendly.gay.dating.app.R

import me.relex.photodraweeview.PhotoDraweeView

class FullPhotoPagerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The same attrs are passed to the inner view and to the frame.
     */
    var photoDraweeView: PhotoDraweeView = PhotoDraweeView(context, attrs)

    init {
        // Turned off here; a click listener set later makes it clickable again.
        isClickable = false
        // Created in code, as the pager adapter does, it has no XML layout params, so it fills its
        // parent by default.
        if (attrs == null) {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        photoDraweeView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        photoDraweeView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        photoDraweeView.hierarchy.setFailureImage(R.mipmap.error, ScalingUtils.ScaleType.CENTER)
        photoDraweeView.hierarchy.setFadeDuration(200)
        photoDraweeView.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        addView(photoDraweeView)
    }

    fun setPhotoUrl(url: String) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setAutoPlayAnimations(true)
            .setOldController(photoDraweeView.controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // No size update is made when no image info comes back.
                    if (imageInfo != null) {
                        photoDraweeView.update(imageInfo.width, imageInfo.height)
                    }
                }
            })
            .build()
        // The cast assumes the builder returns a PipelineDraweeController.
        photoDraweeView.controller = controller as PipelineDraweeController
    }
}
