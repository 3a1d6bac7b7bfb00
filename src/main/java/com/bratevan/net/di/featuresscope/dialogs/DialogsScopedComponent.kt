/*
 * Builds the dialogs Dagger component under the application component with a fresh DialogsModule,
 * and exposes its one disposable to the ScopedComponent base.
 */
package com.bratevan.net.di.featuresscope.dialogs

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.appscope.component.AppComponent

import belrevia.core.utils.di.general.ScopedComponent

import io.reactivex.disposables.Disposable

/**
 * Declared as an object, so the whole app shares one instance and the scope takes no arguments.
 */
object DialogsScopedComponent : ScopedComponent<DialogsComponent>() {

    override fun createComponent(): DialogsComponent =
        DaggerDialogsComponent
            .builder().appComponent(
                BrateVanApplication.getInstance().componentManager.getParentComponent(this) as AppComponent
            )
            .dialogsModule(
                DialogsModule()
            )
            .build()

    override fun DialogsComponent.disposables(): Array<Disposable> =
        arrayOf(dialogsDisposable())
}
