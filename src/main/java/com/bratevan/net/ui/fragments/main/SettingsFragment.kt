package com.bratevan.net.ui.fragments.main

import androidx.fragment.app.Fragment

/**
 * The settings screen (the route of GlobalRouting.openSettings, which back on the welcome screen
 * takes). Its content, which SettingsFragment_ binds, comes with the issue of that screen.
 */
open class SettingsFragment : Fragment()
