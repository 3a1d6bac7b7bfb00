/*
 * Gives the profile's property-editing screens news, dispatchers, profile data and routing, and
 * every one of them comes from Koin.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_impl.presentation.edit_property.di.EditPropertyDependencies
import org.koin.core.context.GlobalContext

/**
 * My profile's property rows take the app's shared objects from Koin.
 */
class EditPropertyDependenciesImpl : EditPropertyDependencies {
    /**
     * These are custom getters, so each read asks Koin again and nothing is cached. Koin must be
     * started before the first read, not before construction.
     */
    override val globalNewsDataSource: GlobalNewsDataSource get() = GlobalContext.get().get()
    override val dispatchersProvider: DispatchersProvider get() = GlobalContext.get().get()
    override val myProfileDataSource: MyProfileDataSource get() = GlobalContext.get().get()
    override val globalRouting: GlobalRouting get() = GlobalContext.get().get()
}
