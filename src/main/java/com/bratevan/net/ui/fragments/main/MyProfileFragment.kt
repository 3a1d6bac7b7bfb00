package com.bratevan.net.ui.fragments.main

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The member's own profile; a promo opens it with the paid option to start with. Its content comes
 * with the my-profile issue.
 */
class MyProfileFragment : Fragment() {

    /** The paid option a promo opens my profile at. */
    enum class StartFlag { Incognito, Bold, Bounce }

    companion object {
        private const val KEY_START_FLAG = "start_flag"

        fun newInstance(startFlag: StartFlag?): MyProfileFragment = MyProfileFragment().apply {
            arguments = bundleOf(KEY_START_FLAG to startFlag)
        }
    }
}
