package com.bratevan.net.presentation.main.phone_verification

import androidx.fragment.app.Fragment

/**
 * Phone verification (PromoTarget.PhoneVerification). Its content comes with the issue of that screen.
 */
class PhoneVerificationFragment : Fragment()
