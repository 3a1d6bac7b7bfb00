package com.bratevan.net.di.appscope.module

import androidx.appcompat.app.AppCompatDelegate
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.binder.AgreedLanguagesCommon
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.di.AgreedLanguagesDependencies
import org.koin.core.context.GlobalContext
import java.util.Locale

/**
 * The agreed-languages screen takes the profile from Koin; the app's own language (the one set in
 * the app, else the device's) is always among the agreed ones.
 */
class AgreedLanguagesDependenciesImpl : AgreedLanguagesDependencies {
    override fun getAgreedLanguagesCommon(): AgreedLanguagesCommon = AgreedLanguagesCommon {
        (AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()).language
    }

    override fun getMyProfileDataSource(): MyProfileDataSource = GlobalContext.get().get()

    override fun getDispatchersProvider(): DispatchersProvider = GlobalContext.get().get()
}
