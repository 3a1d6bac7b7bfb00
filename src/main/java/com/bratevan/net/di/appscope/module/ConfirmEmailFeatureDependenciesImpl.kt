/*
 * Implements the confirm-email feature's dependency contract by combining Koin lookups, a Retrofit
 * service built from the core network API, and navigation through the Cicerone router passed to
 * the constructor. Every property is a getter, so each read repeats its Koin lookup, its
 * Retrofit.create call or the creation of its anonymous object.
 */
package com.bratevan.net.di.appscope.module

import com.github.terrakok.cicerone.Router
import com.bratevan.net.presentation.main.Screens
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.email_verify.EmailVerifyApiService
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource
import belrevia.feature.email_confirm_popup.api.domain.ConfirmEmailGlobalRouting
import belrevia.feature.email_confirm_popup.impl.di.ConfirmEmailFeatureDependencies
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.popups.api.domain.PopupsRepository
import org.koin.core.context.GlobalContext

class ConfirmEmailFeatureDependenciesImpl(
    private val router: Router,
    private val coreNetworkApi: CoreNetworkApi,
) : ConfirmEmailFeatureDependencies {
    override val popupDataStore: PopupDataStore
        get() = GlobalContext.get().get<PopupDataStore>()
    override val popupsRepository: PopupsRepository
        get() = GlobalContext.get().get<PopupsRepository>()
    override val myProfileDataSource: MyProfileDataSource
        get() = GlobalContext.get().get<MyProfileDataSource>()
    override val globalNewsDataSource: GlobalNewsDataSource
        get() = GlobalContext.get().get<GlobalNewsDataSource>()

    override val appSettingsDataSource: AppSettingsDataSource
        get() = GlobalContext.get().get<AppSettingsDataSource>()

    override val emailVerifyApiService: EmailVerifyApiService
        get() = coreNetworkApi.getRetrofit().create(EmailVerifyApiService::class.java)

    /**
     * A new routing object is created on each read, but every one drives the same router from the
     * constructor. close leaves the current screen through exit, and openScreen pushes the email
     * verification screen onto the stack.
     */
    override val confirmEmailGlobalRouting: ConfirmEmailGlobalRouting
        get() = object : ConfirmEmailGlobalRouting {
            override fun close() {
                router.exit()
            }

            override fun openScreen() {
                router.navigateTo(Screens.EmailVerify())
            }
        }
}
