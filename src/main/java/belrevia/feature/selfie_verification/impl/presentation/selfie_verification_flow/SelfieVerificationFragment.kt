package belrevia.feature.selfie_verification.impl.presentation.selfie_verification_flow

import androidx.fragment.app.Fragment

/**
 * The selfie verification flow; AppGlobalRouting opens it unless it is already the current fragment. Its content comes with the issue of that screen.
 */
class SelfieVerificationFragment : Fragment()
