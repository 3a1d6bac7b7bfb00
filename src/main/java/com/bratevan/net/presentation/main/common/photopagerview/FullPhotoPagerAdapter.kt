/*
 * Serves one full-size photo page for each URL string in items, creating every page in code as a
 * FullPhotoPagerItemView. getItems returns the live list itself, and nothing here notifies the
 * adapter, so the caller has to report changes. Each holder forwards taps to itemClickListener,
 * read at tap time, so it can be set after holders exist.
 */
package com.bratevan.net.presentation.main.common.photopagerview

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class FullPhotoPagerAdapter : RecyclerView.Adapter<FullPhotoPagerAdapter.PagerVH>() {

    private val items = ArrayList<String>()

    var itemClickListener: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH {
        return PagerVH(FullPhotoPagerItemView(parent.context))
    }

    /**
     * The cast holds because onCreateViewHolder creates only this view type.
     */
    override fun onBindViewHolder(holder: PagerVH, position: Int) {
        (holder.itemView as FullPhotoPagerItemView).setPhotoUrl(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItems(): MutableList<String> {
        return items
    }

    inner class PagerVH(itemView: FullPhotoPagerItemView) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener { dispatchClick(it) }
        }

        private fun dispatchClick(view: View) {
            itemClickListener?.onClick(view)
        }
    }
}
