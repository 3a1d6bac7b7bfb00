package belrevia.feature.my_profile_impl.presentation.international.agreed_languages.di

import android.content.Context
import belrevia.core.utils.di.general.getComponentDependenciesProvider
import belrevia.feature.my_profile_api.domain.international.agreed_languages.AgreedLanguagesStore
import belrevia.feature.my_profile_api.domain.international.agreed_languages.AgreedLanguagesStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

/**
 * The agreed-languages screen's component: a store over the host's dependencies.
 */
object AgreedLanguagesComponentHolder {

    class AgreedLanguagesComponent(private val dependencies: AgreedLanguagesDependencies) {
        fun getAgreedLanguagesStore(): AgreedLanguagesStore =
            AgreedLanguagesStoreFactory(DefaultStoreFactory(), dependencies.getMyProfileDataSource(), dependencies.getDispatchersProvider()).create()
    }

    fun getComponent(context: Context): AgreedLanguagesComponent = AgreedLanguagesComponent(
        getComponentDependenciesProvider(context).getDependencies(AgreedLanguagesDependencies::class.java) as AgreedLanguagesDependencies
    )
}
