package com.bratevan.net.di.appscope.module

import belrevia.core.routing.api.domain.GlobalRouting
import com.github.terrakok.cicerone.Router
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

/**
 * The routing of the core modules: the app's one GlobalRouting (Koin's AppGlobalRouting, over the
 * same Cicerone router).
 */
@Module
class CoreRoutingModule {
    @Provides
    fun provideGlobalRouting(router: Router): GlobalRouting = GlobalContext.get().get()
}
