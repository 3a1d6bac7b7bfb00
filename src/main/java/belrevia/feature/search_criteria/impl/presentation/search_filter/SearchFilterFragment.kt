package belrevia.feature.search_criteria.impl.presentation.search_filter

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.feature.search_criteria.api.SearchFilterStore

/**
 * The search filter screen (the route of GlobalRouting.openSearch) in the mode it was opened with.
 * The mode is kept in the arguments by its class name, as its modes are objects (their INSTANCE).
 */
class SearchFilterFragment : ComposeViewFragment() {

    private val mode: SearchFilterStore.State.Mode by lazy {
        Class.forName(requireArguments().getString(KEY_MODE)!!).getField("INSTANCE").get(null) as SearchFilterStore.State.Mode
    }

    @Composable
    override fun composeContent() {
        SearchCriteriaScreen(mode)
    }

    companion object {
        private const val KEY_MODE = "mode"

        fun newInstance(mode: SearchFilterStore.State.Mode): SearchFilterFragment = SearchFilterFragment().apply {
            arguments = bundleOf(KEY_MODE to mode::class.java.name)
        }
    }
}
