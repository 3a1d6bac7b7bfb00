package com.bratevan.net.di.main.guests

import belrevia.core.utils.di.general.FragmentModule
import com.bratevan.net.di.featuresscope.guests.GuestsComponent
import com.bratevan.net.presentation.main.guests.GuestsFragment
import dagger.Component

/**
 * One per GuestsFragment instance, over the guests list's scoped component.
 */
@Component(
    modules = [FragmentModule::class, GuestsUIModule::class],
    dependencies = [GuestsComponent::class],
)
interface GuestsUIComponent {
    fun inject(fragment: GuestsFragment)
}
