package com.bratevan.net.presentation.main.polls

import androidx.fragment.app.Fragment

/**
 * The polls screen (the route of GlobalRouting.openPolls). Its content comes with the issue of that screen.
 */
class PollsFragment : Fragment()
