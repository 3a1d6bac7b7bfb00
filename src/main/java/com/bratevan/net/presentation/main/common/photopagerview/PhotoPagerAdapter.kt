/*
 * Adapts a list of ItemData, each a nullable thumbnail URL plus a full URL, to PhotoPagerItemView
 * pages. bind copies each entry into the item view's own ItemData type and reports taps to
 * OnClickListener as a position. getItems returns the live list, and no notify call is made here.
 */
package com.bratevan.net.presentation.main.common.photopagerview

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class PhotoPagerAdapter : RecyclerView.Adapter<PhotoPagerAdapter.PagerVH>() {

    /**
     * Two entries are equal only when both URLs match, and a null thumbnail counts as equal to
     * another null.
     */
    class ItemData(private val thumbUrl: String?, private val url: String) {
        fun getThumbUrl(): String? {
            return thumbUrl
        }

        fun getUrl(): String {
            return url
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemData) return false

            if (thumbUrl != other.thumbUrl) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            // A null thumbnail adds 0, so the hash becomes 31 * 0 plus the URL's hash, which is
            // just the URL's hash.
            var result = thumbUrl?.hashCode() ?: 0
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String {
            return "ItemData(thumbUrl=$thumbUrl, url=$url)"
        }
    }

    interface OnClickListener {
        fun onItemClick(position: Int)
    }

    private val items = ArrayList<PhotoPagerAdapter.ItemData>()

    var itemClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH {
        return PagerVH(PhotoPagerItemView(parent.context))
    }

    override fun onBindViewHolder(holder: PagerVH, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItems(): MutableList<ItemData> {
        return items
    }

    inner class PagerVH(itemView: PhotoPagerItemView) : RecyclerView.ViewHolder(itemView) {

        init {
            // This listener lasts only until bind installs its own.
            itemView.setOnClickListener { this.handleUrlClick(itemView, this@PhotoPagerAdapter, it) }
        }

        private fun handleUrlClick(
            itemView: PhotoPagerItemView,
            adapter: PhotoPagerAdapter,
            view: View
        ) {
            val itemData = itemView.itemData
            if (itemData != null) {
                val url = itemData.url
                if (url != null) {
                    val listener = adapter.itemClickListener
                    if (listener != null) {
                        // The first entry with a matching URL wins, and indexOfFirst gives -1 when
                        // none matches, which is passed on as is.
                        val pos = adapter.items.indexOfFirst { it.getUrl() == url }
                        listener.onItemClick(pos)
                    }
                }
            }
        }

        private fun dispatchPositionClick(adapter: PhotoPagerAdapter, position: Int, view: View) {
            val listener = adapter.itemClickListener
            listener?.onItemClick(position)
        }

        fun bind(position: Int) {
            val itemView = itemView as PhotoPagerItemView

            // The thumbnail may be null, while the URL is always present.
            val data = PhotoPagerItemView.ItemData(items[position].getThumbUrl(), items[position].getUrl())
            itemView.bind(data)
            // This replaces the listener from init and captures position as it was at bind time,
            // so the position is not recomputed when the tap happens.
            itemView.setOnClickListener { v: View -> dispatchPositionClick(this@PhotoPagerAdapter, position, v) }
        }
    }
}
