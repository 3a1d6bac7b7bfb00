/*
 * Shows a dialog with a transparent background that lists menu entries, each a number paired with
 * a label, and sends clicks to a listener it was given. newInstance stores the entries and the
 * listener in fields. onCreateView inflates the layout, then onViewCreated hooks the ListView up
 * to the listener and to a ContextMenuListAdapter built over those entries. The adapter gives the
 * numeric part as each row's id and shows only the label.
 */
package com.bratevan.net.presentation.main.common

import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.bratevan.net.ui.views.ContextDialogListItemView
import com.bratevan.net.ui.views.ContextDialogListItemView_
import gayfriendly.gay.dating.app.R

/**
 * Items and click listener live in fields set by newInstance, which a recreated dialog (after a
 * rotation or a restored process) has lost, so that dialog closes; a null listener alone leaves
 * the list without it.
 */
class ContextMenuDialogFragment : DialogFragment() {

    lateinit var listView: ListView
    private var items: List<Pair<Number, String>>? = null
    private var itemClickListener: AdapterView.OnItemClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses before any view setup, so listView is never assigned in that case and reading
        // it would throw.
        if (items == null) return dismissAllowingStateLoss()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        listView = view.findViewById(R.id.list_view)
        itemClickListener?.let {
            listView.onItemClickListener = it
        }
        items?.let {
            listView.adapter = ContextMenuListAdapter(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_context_dialog, container, false)
    }

    class ContextMenuListAdapter(private val items: List<Pair<Number, String>>) : ListAdapter {

        /**
         * Observers are dropped, so this adapter never signals data changes to the ListView.
         */
        override fun registerDataSetObserver(observer: DataSetObserver?) {}

        override fun isEmpty(): Boolean = false

        override fun getItem(position: Int): Pair<Number, String> {
            return items[position]
        }

        override fun areAllItemsEnabled(): Boolean = true

        override fun getViewTypeCount(): Int = 1

        override fun getCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = 1

        override fun unregisterDataSetObserver(observer: DataSetObserver?) {}

        override fun getItemId(position: Int): Long {
            // The Number is cut to an Int before widening, so an entry numbered 3.7 gets id 3, and
            // that id reaches the click listener.
            return items[position].first.toInt().toLong()
        }

        override fun isEnabled(position: Int): Boolean = true

        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            // A recycled row is cast back to ContextDialogListItemView. Otherwise a new row is
            // built from the parent's context through ContextDialogListItemView_.build, and the
            // non-null assertions throw if parent or the built view is null.
            return (view?.let { it as ContextDialogListItemView } ?: ContextDialogListItemView_.build(parent!!.context)!!).apply {
                bind(getItem(position).second)
            }
        }

        /**
         * Ids come from the numeric half of each pair, so two entries with the same number share
         * an id.
         */
        override fun hasStableIds(): Boolean = true

    }

    companion object {

        /**
         * This is the only place items and the click listener are set.
         */
        fun newInstance(items: List<Pair<Number, String>>, clickListener: AdapterView.OnItemClickListener): ContextMenuDialogFragment {
            val dialog = ContextMenuDialogFragment()
            dialog.items = items
            dialog.itemClickListener = clickListener
            return dialog
        }
    }
}
