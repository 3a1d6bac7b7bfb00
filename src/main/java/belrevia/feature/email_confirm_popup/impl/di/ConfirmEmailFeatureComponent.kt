package belrevia.feature.email_confirm_popup.impl.di

import belrevia.feature.email_confirm_popup.api.ConfirmEmailFeatureApi
import belrevia.feature.email_confirm_popup.impl.domain.ConfirmEmailFeature

/**
 * The confirm-e-mail feature's component (held by ConfirmEmailFeatureComponentHolder while the
 * popup lives): its dependencies and the one ConfirmEmailFeature of the popup.
 */
interface ConfirmEmailFeatureComponent : ConfirmEmailFeatureApi {
    fun dependencies(): ConfirmEmailFeatureDependencies

    fun feature(): ConfirmEmailFeature

    companion object {
        fun create(dependencies: ConfirmEmailFeatureDependencies): ConfirmEmailFeatureComponent =
            object : ConfirmEmailFeatureComponent {
                private val feature = ConfirmEmailFeature(dependencies.emailVerifyApiService, dependencies.confirmEmailGlobalRouting)

                override fun dependencies() = dependencies

                override fun feature() = feature
            }
    }
}
