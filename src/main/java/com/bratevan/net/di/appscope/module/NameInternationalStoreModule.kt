/*
 * Dagger module that gives the international-name screen a way to make its MVI store. The store is
 * built over the my-profile API's profile data source, the shared dispatchers and the application
 * coroutine scope.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.my_profile_api.MyProfileFeatureApi
import belrevia.feature.my_profile_api.domain.international.name_international.NameInternationalStore
import belrevia.feature.my_profile_api.domain.international.name_international.NameInternationalStoreFactory
import belrevia.feature.my_profile_impl.presentation.international.name_international.di.NameInternationalDependencies
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.Module
import dagger.Provides

/**
 * The international-name screen's store, over the member's profile.
 */
@Module
class NameInternationalStoreModule {

    @Provides
    fun provideNameInternationalDependencies(
        api: MyProfileFeatureApi,
        dispatchersProvider: DispatchersProvider,
        scope: ApplicationCoroutineScope,
    ): NameInternationalDependencies = object : NameInternationalDependencies {
        // Each call builds a new store with its own DefaultStoreFactory, so callers never share a
        // store. api.myProfileDataSource is read at that moment, not when the module is built.
        override fun nameInternationalStore(): NameInternationalStore =
            NameInternationalStoreFactory(DefaultStoreFactory(), api.myProfileDataSource, dispatchersProvider, scope).create()
    }
}
