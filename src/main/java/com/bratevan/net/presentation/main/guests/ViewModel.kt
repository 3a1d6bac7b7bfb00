package com.bratevan.net.presentation.main.guests

import com.bratevan.net.models.entities.main.guests.Guest

/**
 * The guests screen: the visitors, last visit first, whether they are loading, and why they are
 * not there.
 */
data class ViewModel(
    val guests: List<Guest> = emptyList(),
    val isLoading: Boolean = false,
    val emptyText: String? = null,
)
