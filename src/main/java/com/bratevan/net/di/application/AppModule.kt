package com.bratevan.net.di.application

import android.content.Context
import belrevia.core.network.impl.data.NetworkHostDataStore
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

/**
 * The application module of the older graph: the host store is the network core's (Koin's) one.
 */
@Module
class AppModule {
    @Provides
    fun provideNetworkHostDataStore(context: Context): NetworkHostDataStore = GlobalContext.get().get()
}
