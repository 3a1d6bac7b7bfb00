/*
 * Supplies a PersistentNewsListener by asking the given ChatUIModule for it on each get. Nothing
 * is cached here, so any sharing of the listener comes from the module or from a wrapping
 * provider.
 */
package com.bratevan.net.di.main.chat;

import com.bratevan.net.presentation.main.chat.PersistentNewsListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatUIModule_PersistentNewsListenerFactory implements Factory<PersistentNewsListener> {
    private final ChatUIModule module;

    public ChatUIModule_PersistentNewsListenerFactory(ChatUIModule module) {
        this.module = module;
    }

    public static ChatUIModule_PersistentNewsListenerFactory create(ChatUIModule module) {
        return new ChatUIModule_PersistentNewsListenerFactory(module);
    }

    public static PersistentNewsListener provideInstance(ChatUIModule module) {
        return proxyProvidePersistentNewsListener(module);
    }

    @Override
    public PersistentNewsListener get() {
        return provideInstance(module);
    }

    public static PersistentNewsListener proxyProvidePersistentNewsListener(ChatUIModule instance) {
        // A null from the module method fails at once with this message instead of reaching the
        // class that gets injected.
        return Preconditions.checkNotNull(instance.persistentNewsListener(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
