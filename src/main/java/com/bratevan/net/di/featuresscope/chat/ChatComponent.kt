package com.bratevan.net.di.featuresscope.chat

import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.features.main.chat.ChatFeature
import dagger.Component

/**
 * The chat's scope over the app graph: one feature for as long as the scope lives.
 */
@Component(modules = [ChatModule::class], dependencies = [AppComponent::class])
internal interface ChatComponent {
    fun chatFeature(): ChatFeature

    /** The feature, disposed when the scope is released. */
    fun chatDisposable(): ChatFeature
}
