package belrevia.feature.my_profile_impl.presentation.international.speak_languages.di

import android.content.Context
import belrevia.core.utils.di.general.componentDependencies
import belrevia.feature.my_profile_api.domain.international.speak_languages.SpeakLanguagesStore
import belrevia.feature.my_profile_api.domain.international.speak_languages.SpeakLanguagesStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

/**
 * The spoken-languages screen's component: a store over the host's dependencies.
 */
object SpeakLanguagesComponentHolder {

    class SpeakLanguagesComponent(private val dependencies: SpeakLanguagesDependencies) {
        fun speakLanguagesStore(): SpeakLanguagesStore =
            SpeakLanguagesStoreFactory(DefaultStoreFactory(), dependencies.memberInternationalApiService, dependencies.dispatchersProvider).create()
    }

    fun getComponent(context: Context): SpeakLanguagesComponent = SpeakLanguagesComponent(
        context.componentDependencies().getDependencies(SpeakLanguagesDependencies::class.java) as SpeakLanguagesDependencies
    )
}
