/*
 * Implements the international popup's dependencies. The coroutine scope and dispatchers pass
 * straight through, while the popups API service and profile source are fetched on each read.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.popups.PopupsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_impl.presentation.international.popup_international.di.PopupInternationalDependencies
import org.koin.core.context.GlobalContext

class PopupInternationalDependenciesImpl(
    private val coreNetworkApi: CoreNetworkApi,
    override val applicationCoroutineScope: ApplicationCoroutineScope,
    override val dispatchersProvider: DispatchersProvider
) : PopupInternationalDependencies {

    /**
     * Comes from CoreNetworkApi on each read, so whether calls share a service depends on that
     * API.
     */
    override val popupsApiService: PopupsApiService
        get() = coreNetworkApi.popupsApiService()

    /**
     * Needs Koin started before the first read.
     */
    override val myProfileDataSource: MyProfileDataSource
        get() = GlobalContext.get().get<MyProfileDataSource>()
}
