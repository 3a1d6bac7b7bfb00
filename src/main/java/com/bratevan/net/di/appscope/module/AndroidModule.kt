package com.bratevan.net.di.appscope.module

import android.content.Context
import android.content.SharedPreferences
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.bratevan.net.data.permissions.PermissionsDataStore
import com.bratevan.net.data.permissions.PermissionsDataStoreImpl
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

/**
 * The app graph's Android-side objects. What Koin also hands out is taken from Koin, so both graphs
 * share one instance.
 */
@Module
class AndroidModule {

    @Provides
    fun provideGlobalNewsDataSource(): GlobalNewsDataSource = GlobalContext.get().get()

    @Provides
    fun providePermissionsDataStore(context: Context): PermissionsDataStore = PermissionsDataStoreImpl(context)

    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @Provides
    fun provideStoreFactory(): StoreFactory = DefaultStoreFactory()

    @Provides
    fun provideNetworkHostDataStore(context: Context): NetworkHostDataStore = NetworkHostDataStore(
        context,
        GlobalContext.get().get<BuildConfigDataSource>(),
        GlobalContext.get().get<GlobalNewsDataSource>()
    )
}
