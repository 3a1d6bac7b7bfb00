package com.bratevan.net.presentation.main.chat.composables

/** The common interests' box: a title (the count) and an HTML description; hidden when not visible. */
data class CommonInterestsData(
    val isVisible: Boolean,
    val title: String,
    val description: String,
)
