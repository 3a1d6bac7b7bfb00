package belrevia.core.utils.presentation.common

import androidx.fragment.app.Fragment

/**
 * True when this fragment is destroyed for good: its activity finishes, or it or one of its
 * parents is being removed. False while the activity is only recreated (a configuration change),
 * so what the fragment keeps (stores, scopes) can survive for the new instance.
 */
fun Fragment.isFinallyDestroyed(): Boolean {
    val activity = activity
    if (activity != null && activity.isChangingConfigurations) return false
    if (activity != null && activity.isFinishing) return true
    var fragment: Fragment? = this
    while (fragment != null) {
        if (fragment.isRemoving) return true
        fragment = fragment.parentFragment
    }
    return false
}
