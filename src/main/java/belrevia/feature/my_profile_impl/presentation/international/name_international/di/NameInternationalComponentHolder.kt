package belrevia.feature.my_profile_impl.presentation.international.name_international.di

import android.content.Context
import belrevia.core.utils.di.general.componentDependencies
import belrevia.feature.my_profile_api.domain.international.name_international.NameInternationalFeatureApi

/**
 * The international-name screen's component: its feature API over the host's dependencies.
 */
object NameInternationalComponentHolder {

    class NameInternationalComponent(private val dependencies: NameInternationalDependencies) {
        fun nameInternationalFeature(): NameInternationalFeatureApi = object : NameInternationalFeatureApi {
            override fun nameInternationalStore() = dependencies.nameInternationalStore()
        }
    }

    fun getComponent(context: Context): NameInternationalComponent = NameInternationalComponent(
        context.componentDependencies().getDependencies(NameInternationalDependencies::class.java) as NameInternationalDependencies
    )
}
