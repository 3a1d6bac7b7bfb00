package belrevia.feature.my_profile_impl.presentation.international.name_international.di

import belrevia.feature.my_profile_api.domain.international.name_international.NameInternationalStore
import com.bratevan.module_injector.BaseDependencies

/**
 * What the international-name screen takes from its host: a store, made afresh each call.
 */
interface NameInternationalDependencies : BaseDependencies {
    fun nameInternationalStore(): NameInternationalStore
}
