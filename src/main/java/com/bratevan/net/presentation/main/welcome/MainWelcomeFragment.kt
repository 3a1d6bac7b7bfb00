package com.bratevan.net.presentation.main.welcome

import androidx.fragment.app.Fragment

/**
 * The welcome wizard after sign-up. AppActivity only tells it apart (no open-app advertising over
 * it); its pages come with the my-profile part.
 */
class MainWelcomeFragment : Fragment()
