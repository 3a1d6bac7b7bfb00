package com.bratevan.net.ui.fragments.main

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bratevan.net.ui.fragments.main.invisiblememberdialog.InvisibleMemberDialogFragment_

/**
 * The member's own profile; a promo opens it with the paid option to start with. Its content comes
 * with the my-profile issue.
 */
class MyProfileFragment : Fragment() {

    /** The paid option a promo opens my profile at. */
    enum class StartFlag { Incognito, Bold, Bounce }

    /** Opened for invisibility, my profile offers the invisible-member dialog at once. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && arguments?.getSerializable(KEY_START_FLAG) == StartFlag.Incognito) {
            InvisibleMemberDialogFragment_.FragmentBuilder_().build().show(childFragmentManager, null)
        }
    }

    companion object {
        private const val KEY_START_FLAG = "start_flag"

        fun newInstance(startFlag: StartFlag?): MyProfileFragment = MyProfileFragment().apply {
            arguments = bundleOf(KEY_START_FLAG to startFlag)
        }
    }
}
