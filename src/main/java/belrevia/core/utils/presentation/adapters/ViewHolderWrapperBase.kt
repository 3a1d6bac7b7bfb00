package belrevia.core.utils.presentation.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView holder around an item view ([view]); [bindClickListener] reports the item's taps
 * and long taps with its adapter position.
 */
open class ViewHolderWrapperBase<V : View>(val view: V) : RecyclerView.ViewHolder(view) {

    /** What an adapter's owner does on an item's tap and long tap. */
    interface ClickListener {
        fun onItemClick(position: Int, itemView: View)

        /** True when the long tap was handled. */
        fun onItemLongClick(position: Int, itemView: View): Boolean = false
    }

    fun bindClickListener(listener: ClickListener?) {
        if (listener == null) {
            view.setOnClickListener(null)
            view.setOnLongClickListener(null)
            return
        }
        view.setOnClickListener { v ->
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(position, v)
        }
        view.setOnLongClickListener { v ->
            val position = bindingAdapterPosition
            position != RecyclerView.NO_POSITION && listener.onItemLongClick(position, v)
        }
    }
}
