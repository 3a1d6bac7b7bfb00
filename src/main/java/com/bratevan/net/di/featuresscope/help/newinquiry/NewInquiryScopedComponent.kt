/*
 * Creates the new-inquiry Dagger component from the AppComponent parent and a fresh
 * NewInquiryModule, and lists newInquiryDisposable() as its only disposable.
 */
package com.bratevan.net.di.featuresscope.help.newinquiry

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.appscope.component.AppComponent

import belrevia.core.utils.di.general.ScopedComponent

import io.reactivex.disposables.Disposable

/**
 * As an object, one instance serves the whole process and its scope needs no input.
 */
object NewInquiryScopedComponent : ScopedComponent<NewInquiryComponent>() {

    override fun createComponent(): NewInquiryComponent =
        DaggerNewInquiryComponent
            .builder().appComponent(
                BrateVanApplication.getInstance().componentManager.getParentComponent(this) as AppComponent
            )
            .newInquiryModule(
                NewInquiryModule()
            )
            .build()

    override fun NewInquiryComponent.disposables(): Array<Disposable> =
        arrayOf(newInquiryDisposable())
}
