package com.bratevan.net.di.featuresscope.help.newinquiry

import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.features.main.help.NewInquiryFeature
import dagger.Component
import io.reactivex.disposables.Disposable

/**
 * The new inquiry's scope over the app graph: one feature for as long as the scope lives.
 */
@Component(modules = [NewInquiryModule::class], dependencies = [AppComponent::class])
interface NewInquiryComponent {
    fun newInquiryFeature(): NewInquiryFeature

    /** The feature, disposed when the scope is released. */
    fun newInquiryDisposable(): Disposable
}
