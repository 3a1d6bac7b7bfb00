package com.bratevan.net.presentation.main.common.complaint

/**
 * The complaint screen: the member it is about, the reasons to pick from (or why they are not
 * there), the text, and once sent the server's answer.
 */
data class ViewModel(
    val title: String = "",
    val isLoading: Boolean = false,
    val loadError: String? = null,
    val reasons: List<Reason> = emptyList(),
    val message: String = "",
    val canSend: Boolean = false,
    val isSending: Boolean = false,
    val sentText: String? = null,
) {
    data class Reason(val id: Int, val title: String, val isSelected: Boolean)
}
