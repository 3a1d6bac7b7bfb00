package belrevia.feature.quarantine.impl.presentation

import androidx.fragment.app.Fragment

/**
 * The quarantine popup; AppGlobalRouting opens it unless it is already the current fragment. Its content comes with the issue of that screen.
 */
class QuarantinePopupFragment : Fragment()
