/*
 * Builds the chat Dagger component as a child of the application component, with a ChatModule
 * carrying the userInitialType given at construction, and names the disposable the ScopedComponent
 * base receives for this scope.
 */
package com.bratevan.net.di.featuresscope.chat

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.features.main.common.UserInitialType

import belrevia.core.utils.di.general.ScopedComponent

import io.reactivex.disposables.Disposable

internal class ChatScopedComponent(
    private val userInitialType: UserInitialType,
) : ScopedComponent<ChatComponent>() {

    /**
     * The cast throws ClassCastException if componentManager returns a parent that is not an
     * AppComponent.
     */
    override fun createComponent(): ChatComponent {
        return DaggerChatComponent
            .builder().appComponent(
                BrateVanApplication.getInstance().componentManager.getParentComponent(this) as AppComponent
            )
            .chatModule(
                ChatModule(userInitialType)
            )
            .build()
    }

    override fun ChatComponent.disposables(): Array<Disposable> {
        return arrayOf(
            chatDisposable()
        )
    }
}
