package com.bratevan.net.presentation.main.privilege_carousel

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem

/**
 * The privileges carousel, opened at the page named (or the first) and, from openPrivilegeCarouselStart,
 * as its start variant. Its content comes with the issue of that screen.
 */
class PrivilegeCarouselFragment : Fragment() {

    companion object {
        private const val KEY_START_WITH = "start_with"
        private const val KEY_IS_START = "is_start"

        fun newInstance(startWith: PrivilegeCarouselItem?, isStart: Boolean): PrivilegeCarouselFragment =
            PrivilegeCarouselFragment().apply {
                arguments = bundleOf(KEY_START_WITH to startWith, KEY_IS_START to isStart)
            }
    }
}
