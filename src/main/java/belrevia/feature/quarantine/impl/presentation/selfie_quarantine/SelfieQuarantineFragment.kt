package belrevia.feature.quarantine.impl.presentation.selfie_quarantine

import androidx.fragment.app.Fragment

/**
 * The selfie quarantine screen; AppGlobalRouting opens it unless it is already the current fragment. Its content comes with the issue of that screen.
 */
class SelfieQuarantineFragment : Fragment()
