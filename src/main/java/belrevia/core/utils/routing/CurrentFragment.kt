package belrevia.core.utils.routing

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import gayfriendly.gay.dating.app.R

/**
 * The fragment in the activity's screen container (the one the app's navigator shows its screens
 * in), or null when there is no activity, it is not a FragmentActivity or it shows no screen.
 */
fun Activity?.currentFragment(): Fragment? =
    (this as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.container)
