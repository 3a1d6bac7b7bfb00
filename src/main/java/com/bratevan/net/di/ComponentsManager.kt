package com.bratevan.net.di

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.settings.about.AboutAppComponent
import com.bratevan.net.di.settings.about.DaggerAboutAppComponent

/**
 * The legacy screens' components over the app graph, each made on first use and dropped when its
 * screen ends (BrateVanApplication.getComponentsManager()).
 */
class ComponentsManager {
    private var aboutAppComponent: AboutAppComponent? = null

    fun getAboutAppComponent(): AboutAppComponent =
        aboutAppComponent ?: DaggerAboutAppComponent.create(BrateVanApplication.getAppComponent()).also { aboutAppComponent = it }

    fun clearAboutAppComponent() {
        aboutAppComponent = null
    }
}
