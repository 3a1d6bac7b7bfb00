/*
 * Sets AboutAppActivity's injected fields with one static method per field. Each method only
 * assigns, so the caller decides the order and what is passed.
 */
package com.bratevan.net.presentation.settings.about;

import com.bratevan.net.ContextHolder;
import com.bratevan.net.business.settings.about.AboutAppInteractor;

import belrevia.core.utils.SchedulersProvider;

/**
 * Dagger's members injector of AboutAppActivity (its generated output, written by hand): sets the
 * activity's @Inject fields.
 */
public final class AboutAppActivity_MembersInjector {
    /**
     * Private, because the class only holds static methods.
     */
    private AboutAppActivity_MembersInjector() {
    }

    public static void injectInteractor(AboutAppActivity instance, AboutAppInteractor interactor) {
        // Assigns without checks, so a null argument leaves the field null.
        instance.interactor = interactor;
    }

    public static void injectSchedulersProvider(AboutAppActivity instance, SchedulersProvider schedulersProvider) {
        instance.schedulersProvider = schedulersProvider;
    }

    public static void injectContextHolder(AboutAppActivity instance, ContextHolder contextHolder) {
        instance.contextHolder = contextHolder;
    }
}
