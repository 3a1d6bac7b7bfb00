package com.bratevan.net.di.featuresscope.dialogs

import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.features.main.dialogs.DialogsFeature
import dagger.Component
import io.reactivex.disposables.Disposable

/**
 * The dialogs list's scope over the app graph: one feature for as long as the scope lives.
 */
@Component(modules = [DialogsModule::class], dependencies = [AppComponent::class])
interface DialogsComponent {
    fun dialogsFeature(): DialogsFeature

    /** The feature, disposed when the scope is released. */
    fun dialogsDisposable(): Disposable
}
