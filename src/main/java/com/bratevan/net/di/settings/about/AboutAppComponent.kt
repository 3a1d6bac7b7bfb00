package com.bratevan.net.di.settings.about

import com.bratevan.net.di.appscope.component.AppComponent
import com.bratevan.net.presentation.settings.about.AboutAppActivity
import dagger.Component

/**
 * The about-app screen's graph (AboutAppModule over the app graph), held by ComponentsManager
 * while the screen lives.
 */
@Component(dependencies = [AppComponent::class], modules = [AboutAppModule::class])
interface AboutAppComponent {
    fun inject(activity: AboutAppActivity)
}
