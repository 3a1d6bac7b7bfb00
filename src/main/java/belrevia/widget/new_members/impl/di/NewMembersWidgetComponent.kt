/*
 * Builds one repository from the app's dependencies, a private preferences file named
 * widget_new_members, and a network data source. It then hands that repository to the worker
 * factory. The holder keeps a single component for the process, and later initialize calls keep
 * the first component and ignore their dependencies.
 */
package belrevia.widget.new_members.impl.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.widget.new_members.api.NewMembersWidgetApi
import belrevia.widget.new_members.impl.WidgetUpdateWorker
import belrevia.widget.new_members.impl.data.BitmapsHolder
import belrevia.widget.new_members.impl.data.NewMembersWidgetDataSourceImpl
import belrevia.widget.new_members.impl.data.NewMembersWidgetUpdateIntentFabricImpl
import belrevia.widget.new_members.impl.domain.NewMembersWidgetRepository
import com.bratevan.module_injector.ComponentHolder

/**
 * The new-members widget's component, made once for the app: one repository (it listens for
 * sign-in, sign-out and filter changes from the start) and one photo cache.
 */
class NewMembersWidgetComponent(val dependencies: NewMembersWidgetDependencies) : NewMembersWidgetApi {
    /**
     * The same instance is passed to the repository and returned by updateIntentFabric, so both
     * refer to one object.
     */
    private val updateIntentFabric = NewMembersWidgetUpdateIntentFabricImpl()

    /** The member's criteria, read from the app at each call (the component is made before a sign-in). */
    private val searchCriteriaDataSource = object : SearchCriteriaDataSource {
        override fun getSearchCriteriaDataFlow() = dependencies.searchCriteriaDataSource.getSearchCriteriaDataFlow()
        override fun getSearchCriteriaData() = dependencies.searchCriteriaDataSource.getSearchCriteriaData()
        // Writes are forwarded the same way as reads, to whatever source the app provides at the
        // time of the call.
        override fun setSearchCriteriaData(data: SearchCriteriaData) = dependencies.searchCriteriaDataSource.setSearchCriteriaData(data)
    }

    /**
     * Built eagerly in the constructor, so the repository exists as soon as the holder is
     * initialized. The data source receives the service factory as a function reference and the
     * preferences as a lambda, and both are resolved later.
     */
    val repository: NewMembersWidgetRepository = NewMembersWidgetModule_ProvideNewMembersWidgetRepositoryFactory.provideRepository(
        NewMembersWidgetModule(),
        dependencies.context,
        dependencies.appLocaleDataSource,
        dependencies.context.getSharedPreferences("widget_new_members", Context.MODE_PRIVATE),
        NewMembersWidgetDataSourceImpl(dependencies::createNewMembersWidgetApiService) { dependencies.userAppPreferencesDataSource },
        searchCriteriaDataSource,
        dependencies.globalNewsDataSource,
        updateIntentFabric,
    )

    /**
     * Created on first read, which comes from the widget's bitmapsHolder property, not when the
     * component is built.
     */
    val bitmapsHolder by lazy { BitmapsHolder(dependencies.context) }

    override fun updateIntentFabric() = updateIntentFabric

    /**
     * Each call returns a new factory object, and all of them share the component's one
     * repository.
     */
    override fun workerFactory(): WorkerFactory = object : WorkerFactory() {
        // Only WidgetUpdateWorker is built here. Any other class name returns null, which leaves
        // creation to WorkManager's default fallback.
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            if (workerClassName == WidgetUpdateWorker::class.java.name) WidgetUpdateWorker(appContext, workerParameters, repository) else null
    }
}

/** Holds the new-members widget's component: the app initializes it, the widget reads it. */
object NewMembersWidgetComponentHolder : ComponentHolder<NewMembersWidgetApi, NewMembersWidgetDependencies> {
    /**
     * Set once by initialize and never cleared afterwards.
     */
    private var component: NewMembersWidgetComponent? = null

    /** Throws before initialize. */
    override val featureApi: NewMembersWidgetApi
        get() = component!!

    /**
     * Exposes the concrete type so that widget code in this module can reach repository and
     * bitmapsHolder, which the API interface does not declare.
     */
    internal val widgetComponent: NewMembersWidgetComponent
        get() = component!!

    /**
     * The null check runs under the holder's lock, so two threads initializing at the same time
     * still build only one component.
     */
    @Synchronized
    override fun initialize(dependencies: NewMembersWidgetDependencies) {
        if (component == null) component = NewMembersWidgetComponent(dependencies)
    }
}
