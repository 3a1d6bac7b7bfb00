package belrevia.core.utils.presentation.common

import androidx.fragment.app.Fragment

/**
 * Base of the app's screen fragments that the routers (Cicerone's FragmentScreen) open.
 */
abstract class RoutingFragment : Fragment()
