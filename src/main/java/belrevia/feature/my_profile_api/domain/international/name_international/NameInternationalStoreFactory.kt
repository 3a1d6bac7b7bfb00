/*
 * Builds the international-name store on MVIKotlin. Its first state comes from the cached profile
 * when the store is created. Intents are handled on the main dispatcher. A save runs in an
 * application-wide scope on IO, and each result emission is handed back to main. There it becomes
 * reducer messages and one-off labels.
 */
package belrevia.feature.my_profile_api.domain.international.name_international

import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory

import belrevia.core.network.api.core.ApiResult
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NameInternationalStoreFactory(
    private val storeFactory: StoreFactory,
    private val myProfileDataSource: MyProfileDataSource,
    private val dispatchersProvider: DispatchersProvider,
    private val applicationCoroutineScope: ApplicationCoroutineScope,
) {

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): NameInternationalStore {
        return object : NameInternationalStore,
            Store<NameInternationalStore.Intent, NameInternationalStore.State, NameInternationalStore.Label> by storeFactory.create(
                name = "NameInternationalStore",
                initialState = run {
                    /**
                     * The name is read only here, at creation, so profile changes made later do
                     * not reach this store's state.
                     */
                    myProfileDataSource.getMyProfile().ensureLoaded()
                    /**
                     * Takes the first NameInternational property whose data is Text. If there is
                     * no such property, or it holds another data kind, the name starts empty.
                     */
                    NameInternationalStore.State(
                        name = myProfileDataSource.getMyProfile().properties
                            .firstOrNull { profile -> profile.id == PropertyId.NameInternational && profile.data is MyProfile.Property.Data.Text }
                            ?.let { (it.data as MyProfile.Property.Data.Text).text }
                            .orEmpty()
                    )
                },
                executorFactory = coroutineExecutorFactory<NameInternationalStore.Intent, Nothing, NameInternationalStore.State, Msg, NameInternationalStore.Label>(dispatchersProvider.main) {
                    // Typing only updates state; nothing is sent until Save.
                    onIntent<NameInternationalStore.Intent.OnChangeName> { intent ->
                        dispatch(Msg.OnChangeNameText(intent.name))
                    }
                    // Sends whatever name state holds at that moment, even if it was never edited.
                    onIntent<NameInternationalStore.Intent.Save> {
                        save(
                            state().name
                        )
                    }
                },
                reducer = { msg ->
                    when (msg) {
                        is Msg.OnChangeNameText -> copy(
                            name = msg.name
                        )
                        Msg.LoadingEnd -> copy(isLoading = false)
                        Msg.LoadingStart -> copy(isLoading = true)
                    }
                },
            ) {}
    }

    private fun CoroutineExecutorScope<NameInternationalStore.State, Msg, Nothing, NameInternationalStore.Label>.save(
        name: String,
    ) {
        // Launched in the application scope, not the executor's own scope, so a started save is
        // not cancelled when the executor's scope ends.
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            myProfileDataSource
                .saveProperty(PropertyId.NameInternational, listOf(name))
                .collect {
                    // The flow is collected on IO, but dispatch and publish are called back on
                    // main, the same dispatcher the executor was created with.
                    withContext(dispatchersProvider.main) {
                        handleSaveResult(it)
                    }
                }
        }
    }

    private fun CoroutineExecutorScope<NameInternationalStore.State, Msg, Nothing, NameInternationalStore.Label>.handleSaveResult(
        result: ApiResult<*>,
    ) {
        // Loading sets the flag, and every other branch clears it before publishing a label. For
        // example, Loading then ServiceError("x") sets isLoading to true, then false, then
        // publishes Error("x").
        when (result) {
            ApiResult.Loading -> {
                dispatch(Msg.LoadingStart)
            }
            is ApiResult.Success -> {
                dispatch(Msg.LoadingEnd)
                publish(NameInternationalStore.Label.Success)
            }
            is ApiResult.NetworkError -> {
                dispatch(Msg.LoadingEnd)
                // Network errors pass no detail from the result into the label, unlike
                // ServiceError below, which forwards its message.
                publish(NameInternationalStore.Label.Error(""))
            }
            is ApiResult.ServiceError -> {
                dispatch(Msg.LoadingEnd)
                publish(NameInternationalStore.Label.Error(result.message))
            }
        }
    }
}
