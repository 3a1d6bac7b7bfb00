package belrevia.core.utils.presentation.common

import belrevia.core.utils.presentation.MviKotlinFragment

/**
 * Base of the app's screen fragments that the routers (Cicerone's FragmentScreen) open.
 */
abstract class RoutingFragment : MviKotlinFragment()
