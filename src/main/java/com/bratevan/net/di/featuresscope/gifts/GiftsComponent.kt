package com.bratevan.net.di.featuresscope.gifts

import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.features.main.gifts.GiftsFeature
import dagger.Component
import io.reactivex.disposables.Disposable

/**
 * The gifts list's scope over the app graph: one feature for as long as the scope lives.
 */
@Component(modules = [GiftsModule::class], dependencies = [AppComponent::class])
interface GiftsComponent {
    fun giftsFeature(): GiftsFeature

    /** The feature, disposed when the scope is released. */
    fun giftsDisposable(): Disposable
}
