/*
 * Creates the help Dagger component under the application component with a new HelpModule, and
 * gives the ScopedComponent base a one-element array holding helpDisposable().
 */
package com.bratevan.net.di.featuresscope.help

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.appscope.component.AppComponent

import belrevia.core.utils.di.general.ScopedComponent

import io.reactivex.disposables.Disposable

object HelpScopedComponent : ScopedComponent<HelpComponent>() {

    /**
     * componentManager is asked for this object's parent; the cast fails with ClassCastException
     * unless that parent is an AppComponent.
     */
    override fun createComponent(): HelpComponent =
        DaggerHelpComponent
            .builder()
            .appComponent(
                BrateVanApplication.getInstance().componentManager.getParentComponent(this) as AppComponent
            )
            .helpModule(
                HelpModule()
            )
            .build()

    override fun HelpComponent.disposables(): Array<Disposable> =
        arrayOf(helpDisposable())
}
