/*
 * Base fragment whose whole UI is a ComposeView built in onCreateView. Content is wrapped in
 * BelreviaTheme(true), then LocalStoreOwner is bound to the fragment's storeOwner, and only inside
 * that does the subclass's composeContent run, so subclass composables can read stores from the
 * composition local.
 */
package belrevia.core.utils.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import belrevia.core.utils.presentation.common.BelreviaTheme

abstract class ComposeViewFragment : StoreOwnerFragment() {

    @Composable
    private fun ThemedContent() = BelreviaTheme(true) { StoreOwnerContent() }

    @Composable
    private fun StoreOwnerContent() {
        CompositionLocalProvider(
            LocalStoreOwner provides storeOwner,
            content = { FragmentContent() },
        )
    }

    @Composable
    private fun FragmentContent() = composeContent()

    @Composable
    abstract fun composeContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment view's lifecycle rather than to window
        // detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { ThemedContent() }
    }
}
