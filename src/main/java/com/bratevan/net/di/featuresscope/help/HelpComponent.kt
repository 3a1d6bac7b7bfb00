package com.bratevan.net.di.featuresscope.help

import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.features.main.help.HelpFeature
import dagger.Component
import io.reactivex.disposables.Disposable

/**
 * The help's inquiries list's scope over the app graph: one feature for as long as the scope lives.
 */
@Component(modules = [HelpModule::class], dependencies = [AppComponent::class])
interface HelpComponent {
    fun helpFeature(): HelpFeature

    /** The feature, disposed when the scope is released. */
    fun helpDisposable(): Disposable
}
