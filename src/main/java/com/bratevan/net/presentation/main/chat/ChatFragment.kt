package com.bratevan.net.presentation.main.chat

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import belrevia.core.utils.domain.models.ChatInitialData

/**
 * The chat with one member (the route of GlobalRouting.openChat). Its content comes with the chat
 * issue.
 */
class ChatFragment : Fragment() {

    companion object {
        private const val KEY_USER_ID = "user_id"

        fun newInstance(initialData: ChatInitialData): ChatFragment = ChatFragment().apply {
            arguments = bundleOf(KEY_USER_ID to initialData.userId)
        }
    }
}
