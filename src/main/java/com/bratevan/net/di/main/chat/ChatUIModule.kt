package com.bratevan.net.di.main.chat

import com.bratevan.net.presentation.main.chat.ChatFragment
import com.bratevan.net.presentation.main.chat.PersistentNewsListener
import dagger.Module
import dagger.Provides

/**
 * The chat screen's own pieces: the listener of the news that outlive a view (the rewarded video's
 * preload).
 */
@Module
internal class ChatUIModule(private val fragment: ChatFragment) {

    @Provides
    fun persistentNewsListener(): PersistentNewsListener = PersistentNewsListener(fragment)
}
