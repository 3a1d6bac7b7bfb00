/*
 * Shows gift images in a horizontal RecyclerView, with a send-gift IconButton below it. The init
 * block builds both children in code. setItems swaps in a fresh GiftAdapter that gets the list and
 * the item-click listener stored on this view. Each bound cell loads its icon through Fresco and
 * resizes itself to the loaded image's proportions. Image clicks go to the stored listener, while
 * the button's listener is set separately.
 */
package com.bratevan.net.presentation.main.profile

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import belrevia.core.utils.presentation.common.IconButton
import belrevia.core.utils.presentation.common.recyclerview.HorizontalSpaceItemDecoration
import gayfriendly.gay.dating.app.R

class ProfileGiftCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only read by setItems, so it must be set before setItems to reach the cells; changing it
     * later does not update the adapter already in place.
     */
    private var onClickListener: OnClickListener? = null
    private val recyclerView: RecyclerView
    private val actionButton: IconButton

    init {
        orientation = VERTICAL

        recyclerView = RecyclerView(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Leaves vertical scrolling to an enclosing scrolling parent while the list scrolls
            // sideways.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Adds spacing between neighbouring gift cells.
            addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.view_margin_small)))
            isHorizontalFadingEdgeEnabled = true
            // Bottom padding separates the list from the button added beneath it.
            setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.view_vertical_margin_middle))
        }
        // Wrapping the context with the primary rounded-button style makes the button take that
        // style's attributes when it is constructed.
        actionButton = IconButton(
            ContextThemeWrapper(context, R.style.RoundedButtonStyle_Primary),
            null,
            0
        ).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.view_margin_small)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                resources.getDimensionPixelSize(R.dimen.view_height_middle_t)
            )
            setText(R.string.messages_send_gift_button_title)
            isAllCaps = false
            setIcon(R.mipmap.ic_gift)
            setPadding(padding, 0, padding, 0)
        }
        // Adding the list before the button puts the gifts above the button in this vertical
        // layout.
        addView(recyclerView)
        addView(actionButton)
    }

    fun setActionButtonClickListener(listener: View.OnClickListener) {
        actionButton.setOnClickListener(listener)
    }

    fun getOnClickListener(): OnClickListener? = onClickListener

    /**
     * Overloads View.setOnClickListener with this class's own listener type, so it does not make
     * the whole view clickable; it only stores the listener for gift cells.
     */
    fun setOnClickListener(listener: OnClickListener?) {
        this.onClickListener = listener
    }

    /**
     * A new adapter is built on every call rather than updated, so scroll state and cells are
     * rebuilt each time.
     */
    fun setItems(items: List<Item>) {
        val adapter = GiftAdapter()
        adapter.setItems(items)
        adapter.setOnClickListener(onClickListener)
        recyclerView.adapter = adapter
        // An empty list hides only the RecyclerView; the button's visibility is controlled solely
        // by setVisibleButton.
        recyclerView.isVisible = items.isNotEmpty()
    }

    fun getRecyclerView() = recyclerView

    fun setVisibleButton(isVisible: Boolean) {
        actionButton.isVisible = isVisible
    }

    /**
     * Within this file only iconUrl is read; the whole item is passed back on click.
     */
    data class Item(
        val title: String,
        val iconUrl: String,
        val isPublic: Boolean,
        val name: String,
        val isMale: Boolean,
        val isSupport: Boolean,
        val photoUrl: String,
        val locationTitle: String,
    )

    interface OnClickListener {
        fun onItemClick(view: View, item: Item)
    }

    /**
     * Holds the list and listener handed over by setItems and creates one SimpleDraweeView per
     * gift.
     */
    private class GiftAdapter: RecyclerView.Adapter<GiftAdapter.PagerVH>() {

        private var items: List<Item> = emptyList()
        private var onClickListener: OnClickListener? = null

        fun setItems(items: List<Item>) {
            this.items = items
        }

        fun setOnClickListener(listener: OnClickListener?) {
            this.onClickListener = listener
        }

        inner class PagerVH(simpleDraweeView: SimpleDraweeView): RecyclerView.ViewHolder(simpleDraweeView) {

            fun bind(item: Item) {
                Log.e(PagerVH::class.java.simpleName, "item $item")
                val request =
                    ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(item.iconUrl))
                        .build()

                (itemView as SimpleDraweeView).apply {
                    // Passing the current controller as the old one lets a recycled holder reuse
                    // it while loading the new icon.
                    val drawController: AbstractDraweeController<*, *> =
                        Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                                override fun onFinalImageSet(
                                    id: String,
                                    imageInfo: ImageInfo?,
                                    animatable: Animatable?,
                                ) {
                                    // With a fixed cell height and WRAP_CONTENT width, the aspect
                                    // ratio sets the width: a 200x100 image gives 2.0, so a cell
                                    // 80 px high becomes 160 px wide.
                                    if (imageInfo != null) {
                                        (itemView as SimpleDraweeView).layoutParams.width =
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        (itemView as SimpleDraweeView).aspectRatio =
                                            imageInfo.width.toFloat() / imageInfo.height.toFloat()
                                    }
                                }
                                // Applies the same sizing to progressive intermediate images so
                                // the cell shape settles before the final image arrives.
                                override fun onIntermediateImageSet(
                                    id: String,
                                    imageInfo: ImageInfo?,
                                ) {
                                    if (imageInfo != null) {
                                        (itemView as SimpleDraweeView).layoutParams.width =
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        (itemView as SimpleDraweeView).aspectRatio =
                                            imageInfo.width.toFloat() / imageInfo.height.toFloat()
                                    }
                                }
                            })
                            .setOldController(controller)
                            .build()
                    controller = drawController as PipelineDraweeController
                }
                // The listener is read at click time, but it is the adapter's copy fixed when
                // setItems ran.
                itemView.setOnClickListener {
                    onClickListener?.onItemClick(
                        itemView,
                        item,
                    )
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): PagerVH {

            val view = SimpleDraweeView(parent.context)
            // Height comes from a fixed dimension and width wraps until the loaded image's aspect
            // ratio sets it.
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                view.resources.getDimensionPixelSize(R.dimen.view_height_big_m),
            )
            view.layoutParams = params

            return PagerVH(view)
        }

        override fun onBindViewHolder(holder: PagerVH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }


}
