package com.bratevan.net.presentation.main.common.photopagerview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * One page of a member's photo pager: the photo cropped to fill the page. The thumbnail shows
 * first when there is one, and the full photo replaces it once loaded. The bound item is kept, so
 * a click handler can tell which photo was tapped.
 */
class PhotoPagerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    /**
     * The photo of one page: thumbUrl (if any) is shown while url loads.
     */
    data class ItemData(val thumbUrl: String?, val url: String)

    var itemData: ItemData? = null
        private set

    init {
        // A page fills the pager when built in code. Inflated views keep their XML params.
        if (attrs == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
    }

    fun bind(data: ItemData) {
        itemData = data
        val builder = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.url)).build())
            .setOldController(controller)
        data.thumbUrl?.let { builder.setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(it)).build()) }
        controller = builder.build()
    }
}
