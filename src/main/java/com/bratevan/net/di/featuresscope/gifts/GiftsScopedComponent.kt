/*
 * Creates the gifts Dagger component, parented by the AppComponent from componentManager, with a
 * new GiftsModule, and reports giftsDisposable() as the scope's only disposable.
 */
package com.bratevan.net.di.featuresscope.gifts

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.appscope.component.AppComponent

import belrevia.core.utils.di.general.ScopedComponent

import io.reactivex.disposables.Disposable

internal object GiftsScopedComponent : ScopedComponent<GiftsComponent>() {

    /**
     * A parent of another type makes the cast to AppComponent throw ClassCastException.
     */
    override fun createComponent(): GiftsComponent =
        DaggerGiftsComponent
            .builder()
            .appComponent(
                BrateVanApplication.getInstance().componentManager.getParentComponent(this) as AppComponent
            )
            .giftsModule(
                GiftsModule()
            )
            .build()

    override fun GiftsComponent.disposables(): Array<Disposable> =
        arrayOf(giftsDisposable())
}
