package com.bratevan.net.presentation.main.dialogs

import androidx.fragment.app.Fragment

/**
 * The dialogs list (the route of GlobalRouting.openMessages). Its content comes with the issue of that screen.
 */
class DialogsFragment : Fragment()
