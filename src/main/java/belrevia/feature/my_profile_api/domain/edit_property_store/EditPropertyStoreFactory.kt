/*
 * Builds the EditPropertyStore from MVIKotlin parts. On start, the bootstrapper's Init opens two
 * jobs on the main dispatcher. One mirrors every non-null profile into properties; the other
 * fetches the dictionary on the io dispatcher and enables editing once it arrives. A SaveProperty
 * intent collects the data source's save flow, marking the property as saving while Loading comes
 * in and turning failures into Error labels. State changes only in the reducer, through Msg.
 */
package belrevia.feature.my_profile_api.domain.edit_property_store

import belrevia.core.network.api.core.ApiResult
import belrevia.core.profile.api.domain.models.Property
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The properties follow the profile held by [myProfileDataSource]; a save reads the profile back
 * from the server before it ends.
 */
class EditPropertyStoreFactory(
    private val storeFactory: StoreFactory,
    private val myProfileDataSource: MyProfileDataSource,
    private val dispatchersProvider: DispatchersProvider,
) {

    /**
     * The only action, dispatched once by the bootstrapper when the store starts.
     */
    private sealed class Action {
        data object Init : Action()
    }

    private sealed class Msg {
        data class Properties(val properties: List<MyProfile.Property>) : Msg()
        data class Dictionary(val properties: List<Property>, val regions: List<MyProfile.Property.Item>) : Msg()
        /**
         * isSaving true adds the id to propertyIds and false removes it; adding an id already
         * there, or removing one that is absent, leaves the set unchanged.
         */
        data class Saving(val propertyId: PropertyId, val isSaving: Boolean) : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): EditPropertyStore =
        object : EditPropertyStore,
            Store<EditPropertyStore.Intent, EditPropertyStore.State, EditPropertyStore.Label> by storeFactory.create(
                name = "EditPropertyStore",
                initialState = EditPropertyStore.State(),
                bootstrapper = coroutineBootstrapper { dispatch(Action.Init) },
                executorFactory = coroutineExecutorFactory<EditPropertyStore.Intent, Action, EditPropertyStore.State, Msg, EditPropertyStore.Label>(dispatchersProvider.main) {
                    onAction<Action.Init> {
                        launch {
                            // Runs for the store's lifetime; a null profile, meaning no member is
                            // signed in, is skipped, so properties keep their last value.
                            myProfileDataSource.myProfileFlow().filterNotNull().collect {
                                dispatch(Msg.Properties(it.properties))
                            }
                        }
                        launch {
                            // Example: a failed dictionary load leaves isEnabled false, so editing
                            // stays off for this store's life; a network error publishes an empty
                            // message.
                            when (val result = withContext(dispatchersProvider.io) { myProfileDataSource.propertiesDictionary() }) {
                                is ApiResult.Success -> dispatch(Msg.Dictionary(result.data.properties, result.data.regions))
                                is ApiResult.ServiceError -> publish(EditPropertyStore.Label.Error(result.message))
                                is ApiResult.NetworkError -> publish(EditPropertyStore.Label.Error(""))
                                ApiResult.Loading -> Unit
                            }
                        }
                    }
                    onIntent<EditPropertyStore.Intent.SaveProperty> { intent ->
                        launch {
                            myProfileDataSource.saveProperty(intent.propertyId, intent.values).collect { result ->
                                dispatch(Msg.Saving(intent.propertyId, result is ApiResult.Loading))
                                when (result) {
                                    is ApiResult.ServiceError -> publish(EditPropertyStore.Label.Error(result.message))
                                    is ApiResult.NetworkError -> publish(EditPropertyStore.Label.Error(""))
                                    else -> Unit
                                }
                            }
                        }
                    }
                },
                reducer = { msg ->
                    when (msg) {
                        is Msg.Properties -> copy(properties = msg.properties)
                        is Msg.Dictionary -> copy(dictionaryProperties = msg.properties, regions = msg.regions, isEnabled = true)
                        is Msg.Saving -> copy(propertyIds = if (msg.isSaving) propertyIds + msg.propertyId else propertyIds - msg.propertyId)
                    }
                },
            ) {}
}
