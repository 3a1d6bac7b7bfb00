package com.bratevan.net.presentation.main.spinner

import androidx.fragment.app.Fragment

/**
 * The spinner promo's screen (PromoTarget.Spinner). Its content comes with the issue of that screen.
 */
class SpinnerFragment : Fragment()
