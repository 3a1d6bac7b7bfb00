package com.bratevan.net.di.featuresscope.complain

import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.features.main.complaint.UserComplaintFeature
import dagger.Component
import io.reactivex.disposables.Disposable

/**
 * The complaint's scope over the app graph: one feature for as long as the scope lives.
 */
@Component(modules = [UserComplainModule::class], dependencies = [AppComponent::class])
interface UserComplainComponent {
    fun userComplaintFeature(): UserComplaintFeature

    /** The feature, disposed when the scope is released. */
    fun userComplainDisposable(): Disposable
}
