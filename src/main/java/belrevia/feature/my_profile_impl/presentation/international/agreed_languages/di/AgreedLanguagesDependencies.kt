package belrevia.feature.my_profile_impl.presentation.international.agreed_languages.di

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.binder.AgreedLanguagesCommon
import com.bratevan.module_injector.BaseDependencies

/**
 * What the agreed-languages screen takes from its host.
 */
interface AgreedLanguagesDependencies : BaseDependencies {
    fun getAgreedLanguagesCommon(): AgreedLanguagesCommon
    fun getMyProfileDataSource(): MyProfileDataSource
    fun getDispatchersProvider(): DispatchersProvider
}
