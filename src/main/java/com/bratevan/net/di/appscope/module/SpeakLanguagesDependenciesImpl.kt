/*
 * Gives the spoken-languages screen three things: its illustration, the international-profile
 * service of the core network API passed in, and dispatchers from Koin.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.network.api.member_international.MemberInternationalApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.binder.MediaProvider
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.di.SpeakLanguagesDependencies
import gayfriendly.gay.dating.app.R
import org.koin.core.context.GlobalContext

/**
 * The spoken-languages screen's calls and picture.
 */
class SpeakLanguagesDependenciesImpl(private val coreNetworkApi: CoreNetworkApi) : SpeakLanguagesDependencies {
    /**
     * Stored once; the lambda always yields the same mipmap resource id.
     */
    override val mediaProvider: MediaProvider = MediaProvider { R.mipmap.agreed_languages_image }
    /**
     * Getters: the service is asked of the core network API, and the dispatchers of Koin, on every
     * read.
     */
    override val memberInternationalApiService: MemberInternationalApiService get() = coreNetworkApi.memberInternationalApi()
    override val dispatchersProvider: DispatchersProvider get() = GlobalContext.get().get()
}
