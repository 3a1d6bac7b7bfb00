/*
 * Loads a URL into a Fresco view, reusing the view's previous controller and setting the crop
 * focus point at top centre.
 */
package com.bratevan.net.presentation.main.polls

import android.graphics.PointF
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

fun setImageUrl(simpleDraweeView: SimpleDraweeView, url: String?) {
    // A null URL becomes an empty Uri here instead of failing.
    val uri = Uri.parse(url ?: "")
    val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build()
    val controller: PipelineDraweeController =
        Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(simpleDraweeView.controller).build() as PipelineDraweeController
    // x 0.5 and y 0.0 keep the top centre of the image in view when it is cropped.
    simpleDraweeView.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0.0f))
    simpleDraweeView.setController(controller)
}
