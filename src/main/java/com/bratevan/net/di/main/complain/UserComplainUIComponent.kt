/*
 * Declares the graph that fills a UserComplaintFragment's injected members from FragmentModule,
 * UserComplainUIModule and the bindings UserComplainComponent exposes; inject must run before the
 * fragment uses them.
 */
package com.bratevan.net.di.main.complain

import belrevia.core.utils.di.general.FragmentModule
import com.bratevan.net.di.featuresscope.complain.UserComplainComponent
import com.bratevan.net.presentation.main.common.complaint.UserComplaintFragment
import dagger.Component

/**
 * One per UserComplaintFragment instance, over the complaint's scoped component.
 */
@Component(
    modules = [FragmentModule::class, UserComplainUIModule::class],
    dependencies = [UserComplainComponent::class],
)
interface UserComplainUIComponent {
    fun inject(fragment: UserComplaintFragment)
}
