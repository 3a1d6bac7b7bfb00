package com.bratevan.net.presentation.common

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.io.Serializable

/**
 * A menu of items in a dialog: the picked item goes back as the fragment result of the menu's
 * request key, under "MenuListDialogFragment_result".
 */
class MenuListDialogFragment : DialogFragment() {

    /** The menu: its request key and items, each a value and its title. */
    class MenuData<T : Serializable>(val requestKey: String, val items: List<Item>) : Serializable {
        class Item(val value: Serializable, val title: String) : Serializable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val menuData = requireArguments().getSerializable(ARG_MENU) as MenuData<*>
        return AlertDialog.Builder(requireContext())
            .setItems(menuData.items.map { it.title }.toTypedArray()) { _, which ->
                parentFragmentManager.setFragmentResult(menuData.requestKey, bundleOf(RESULT to menuData.items[which]))
            }
            .create()
    }

    companion object {
        private const val ARG_MENU = "MenuListDialogFragment_menu"
        private const val RESULT = "MenuListDialogFragment_result"

        fun newInstance(menuData: MenuData<*>): DialogFragment =
            MenuListDialogFragment().apply { arguments = bundleOf(ARG_MENU to menuData) }
    }
}
