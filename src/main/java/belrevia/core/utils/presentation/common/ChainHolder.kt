package belrevia.core.utils.presentation.common

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A host activity that keeps the chain of its fragments: MviKotlinFragment reports each one, and
 * backStackFlow holds the one on top.
 */
interface ChainHolder {
    val backStack: MutableList<WeakReference<Fragment>>
    val backStackFlow: MutableStateFlow<WeakReference<Fragment>?>
    val homeIndicatorClickAction: () -> Unit

    fun onFragmentAttached(fragment: Fragment) {
        backStack.add(WeakReference(fragment))
        backStackFlow.value = backStack.lastOrNull()
    }

    fun onFragmentStarted(fragment: Fragment) {
        backStackFlow.value = backStack.lastOrNull { it.get() === fragment } ?: WeakReference(fragment)
    }

    fun onFragmentDetached(fragment: Fragment) {
        backStack.removeAll { it.get() == null || it.get() === fragment }
        backStackFlow.value = backStack.lastOrNull()
    }
}
