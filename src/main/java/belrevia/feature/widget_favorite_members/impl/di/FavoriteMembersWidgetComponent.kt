/*
 * Wires the favourite-members widget together. The component builds its repository at construction
 * from the app's dependencies, a private preferences file and one reload-intent maker. It hands
 * that same repository to each update worker its factory creates. The holder keeps a single
 * component, so the widgets, their tap actions and the worker all reach one repository and one
 * bitmap holder.
 */
package belrevia.feature.widget_favorite_members.impl.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetApi
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetUpdateIntentFabric
import belrevia.feature.widget_favorite_members.impl.data.BitmapsHolder
import belrevia.feature.widget_favorite_members.impl.data.FavoriteMembersWidgetDataSourceImpl
import belrevia.feature.widget_favorite_members.impl.data.FavoriteMembersWidgetUpdateIntentFabricImpl
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetRepository
import belrevia.feature.widget_favorite_members.impl.presentation.FavoriteMembersWidgetUpdateWorker
import com.bratevan.module_injector.ComponentHolder

/**
 * The favourite-members widget's component, made once for the app: one repository (it listens for
 * sign-in, sign-out and favourites changes from the start) and one photo cache.
 */
class FavoriteMembersWidgetComponent(val dependencies: FavoriteMembersWidgetDependencies) : FavoriteMembersWidgetApi {
    /**
     * One instance, handed both to the repository and to API callers through updateIntentFabric().
     */
    private val updateIntentFabric = FavoriteMembersWidgetUpdateIntentFabricImpl()

    /**
     * Called through the generated factory with a fresh module, outside any Dagger graph. The data
     * source gets method references, so the network service and the preferences source are fetched
     * only when it uses them.
     */
    val repository: FavoriteMembersWidgetRepository = FavoriteMembersWidgetModule_ProvideFavoriteMembersWidgetRepositoryFactory.provideRepository(
        FavoriteMembersWidgetModule(),
        dependencies.getContext(),
        dependencies.getAppLocaleDataSource(),
        dependencies.getContext().getSharedPreferences("widget_favorite_members", Context.MODE_PRIVATE),
        FavoriteMembersWidgetDataSourceImpl(dependencies::getFavoriteMembersWidgetApiService, dependencies::getUserAppPreferencesDataSource),
        dependencies.getGlobalNewsDataSource(),
        updateIntentFabric,
    )

    /**
     * Created on first read instead of with the component.
     */
    val bitmapsHolder by lazy { BitmapsHolder(dependencies.getContext()) }

    override fun updateIntentFabric(): FavoriteMembersWidgetUpdateIntentFabric = updateIntentFabric

    override fun workerFactory(): WorkerFactory = object : WorkerFactory() {
        // Returning null for any other class name lets WorkManager fall back to its default way of
        // creating that worker.
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            if (workerClassName == FavoriteMembersWidgetUpdateWorker::class.java.name)
                FavoriteMembersWidgetUpdateWorker(appContext, workerParameters, repository) else null
    }
}

/** Holds the favourite-members widget's component: the app initializes it, the widget reads it. */
object FavoriteMembersWidgetComponentHolder : ComponentHolder<FavoriteMembersWidgetApi, FavoriteMembersWidgetDependencies> {
    private var component: FavoriteMembersWidgetComponent? = null

    /** Throws before initialize. */
    override val featureApi: FavoriteMembersWidgetApi
        get() = component!!

    internal val widgetComponent: FavoriteMembersWidgetComponent
        get() = component!!

    /**
     * Synchronized, so two concurrent first calls cannot both build a component.
     */
    @Synchronized
    override fun initialize(dependencies: FavoriteMembersWidgetDependencies) {
        // Later calls keep the first component and ignore the dependencies they pass.
        if (component == null) component = FavoriteMembersWidgetComponent(dependencies)
    }
}
