/*
 * Builds the AgreedLanguagesStore. On start it loads the properties dictionary and takes the
 * agreed-languages property's selectable items. It checks those whose ids the signed-in profile
 * already holds; a failure becomes an Error label and leaves the list empty. ClickItem flips one
 * language's check in state only. Save sends the checked ids, plus the forced ones, through
 * saveProperty, showing loading in state and the outcome as a Success or Error label.
 */
package belrevia.feature.my_profile_api.domain.international.agreed_languages

import belrevia.core.network.api.core.ApiResult
import belrevia.core.profile.api.domain.models.PropertyData
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.launch

/**
 * The languages come from the properties' dictionary, checked as the member's profile holds them.
 */
class AgreedLanguagesStoreFactory(
    private val storeFactory: StoreFactory,
    private val myProfileDataSource: MyProfileDataSource,
    private val dispatchersProvider: DispatchersProvider,
) {
    private sealed class Msg {
        data class Languages(val languages: List<AgreedLanguagesStore.Language>) : Msg()
        data class Toggle(val id: Int) : Msg()
        /**
         * True only while the save flow emits Loading.
         */
        data class Loading(val isLoading: Boolean) : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): AgreedLanguagesStore =
        object : AgreedLanguagesStore,
            Store<AgreedLanguagesStore.Intent, AgreedLanguagesStore.State, AgreedLanguagesStore.Label> by storeFactory.create(
                name = "AgreedLanguagesStore",
                initialState = AgreedLanguagesStore.State(),
                bootstrapper = coroutineBootstrapper { dispatch(Unit) },
                executorFactory = coroutineExecutorFactory<AgreedLanguagesStore.Intent, Unit, AgreedLanguagesStore.State, Msg, AgreedLanguagesStore.Label>(dispatchersProvider.main) {
                    // The dictionary is fetched on the main dispatcher the executor was built
                    // with, with no switch to io.
                    onAction<Unit> {
                        launch {
                            when (val result = myProfileDataSource.propertiesDictionary()) {
                                is ApiResult.Success -> {
                                    // Reads the profile once, as last saved; if the property is
                                    // missing or is not an Items value, nothing starts checked.
                                    val chosen = myProfileDataSource.getMyProfile().properties
                                        .firstOrNull { it.id == PropertyId.AgreeLanguagesInternational }
                                        ?.let { (it.data as? MyProfile.Property.Data.Items)?.items?.map { item -> item.id } }
                                        .orEmpty()
                                    // If the dictionary lacks the property, or it is not a
                                    // SelectableMultiple, the list is empty. Example: items 1, 2
                                    // and 3, with the profile holding 2, give only 2 checked.
                                    val items = (result.data.properties.firstOrNull { it.id == PropertyId.AgreeLanguagesInternational }?.data
                                        as? PropertyData.SelectableMultiple)?.items.orEmpty()
                                    dispatch(Msg.Languages(items.map { AgreedLanguagesStore.Language(it.id, it.title, it.key, it.id in chosen) }))
                                }
                                is ApiResult.ServiceError -> publish(AgreedLanguagesStore.Label.Error(result.message))
                                else -> publish(AgreedLanguagesStore.Label.Error(""))
                            }
                        }
                    }
                    // An id not in the list changes nothing, since the reducer flips only a
                    // matching entry.
                    onIntent<AgreedLanguagesStore.Intent.ClickItem> { dispatch(Msg.Toggle(it.id)) }
                    onIntent<AgreedLanguagesStore.Intent.Save> { intent ->
                        val ids = (state().languages.filter { it.checked }.map { it.id } + intent.forcedIds).distinct()
                        launch {
                            // Ids are sent as decimal text. The ids are taken from state before
                            // launching, so clicks during the save do not change what is sent.
                            myProfileDataSource.saveProperty(PropertyId.AgreeLanguagesInternational, ids.map { it.toString() }).collect { result ->
                                dispatch(Msg.Loading(result is ApiResult.Loading))
                                // Success is published on the save flow's Success, which per
                                // MyProfileDataSource comes after the whole profile has been read
                                // back.
                                when (result) {
                                    is ApiResult.Success -> publish(AgreedLanguagesStore.Label.Success)
                                    is ApiResult.ServiceError -> publish(AgreedLanguagesStore.Label.Error(result.message))
                                    is ApiResult.NetworkError -> publish(AgreedLanguagesStore.Label.Error(""))
                                    ApiResult.Loading -> Unit
                                }
                            }
                        }
                    }
                },
                reducer = { msg ->
                    when (msg) {
                        is Msg.Languages -> copy(languages = msg.languages)
                        is Msg.Toggle -> copy(languages = languages.map { if (it.id == msg.id) it.copy(checked = !it.checked) else it })
                        is Msg.Loading -> copy(isLoading = msg.isLoading)
                    }
                },
            ) {}
}
