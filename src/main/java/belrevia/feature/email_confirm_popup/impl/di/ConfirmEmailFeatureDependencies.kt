/*
 * Lists the app services the confirm-e-mail component is created from.
 * ConfirmEmailFeatureComponent.create builds its ConfirmEmailFeature from two of them and returns
 * the whole set from dependencies().
 */
package belrevia.feature.email_confirm_popup.impl.di

import belrevia.core.network.api.email_verify.EmailVerifyApiService
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource
import belrevia.feature.email_confirm_popup.api.domain.ConfirmEmailGlobalRouting
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.popups.api.domain.PopupsRepository
import com.bratevan.module_injector.BaseDependencies

/** What the confirm-e-mail feature takes from the app (ConfirmEmailFeatureDependenciesImpl). */
interface ConfirmEmailFeatureDependencies : BaseDependencies {
    val popupDataStore: PopupDataStore
    val popupsRepository: PopupsRepository
    val myProfileDataSource: MyProfileDataSource
    val globalNewsDataSource: GlobalNewsDataSource
    val appSettingsDataSource: AppSettingsDataSource
    /**
     * The feature calls it to send a code to the e-mail and to check the code entered.
     */
    val emailVerifyApiService: EmailVerifyApiService
    /**
     * Its close() runs when a code is confirmed and when the member closes the popup.
     */
    val confirmEmailGlobalRouting: ConfirmEmailGlobalRouting
}
