package belrevia.feature.my_profile_impl.presentation.international.speak_languages.di

import belrevia.core.network.api.member_international.MemberInternationalApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.binder.MediaProvider
import com.bratevan.module_injector.BaseDependencies

/**
 * What the spoken-languages screen takes from its host.
 */
interface SpeakLanguagesDependencies : BaseDependencies {
    val mediaProvider: MediaProvider
    val memberInternationalApiService: MemberInternationalApiService
    val dispatchersProvider: DispatchersProvider
}
