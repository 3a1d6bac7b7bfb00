package com.bratevan.net.impl.presentation

/**
 * What AppViewImpl renders: the count of new events, with its text for the drawer badge.
 */
data class ViewModel(val count: Int, val countText: String)

/**
 * What AppActivity applies to its own views: drawer and bottom navigation only for a signed-in member.
 */
data class ActivityModel(val isNavigationEnabled: Boolean)
