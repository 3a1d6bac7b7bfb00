package belrevia.feature.auth

import android.os.Looper
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.app_config.AppConfigApiService
import belrevia.core.network.api.auth.SignInApiService
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LoginEvent
import belrevia.feature.auth.impl.data.AuthDataSourceImpl_Factory
import belrevia.feature.auth.impl.data.AuthRepository
import belrevia.feature.auth.impl.domain.business.LoginFeature
import belrevia.feature.auth.impl.domain.business.LoginFeature.News
import belrevia.feature.auth.impl.domain.business.LoginFeature.Wish
import belrevia.feature.auth.impl.domain.business.LoginFeature_Factory
import belrevia.feature.auth.impl.domain.business.State
import belrevia.feature.device_accounts.api.domain.AccountsDataSource
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.popups.api.domain.models.PopupData
import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.server_driven_app_config.impl.data.ServerDrivenAppConfigDataSourceImpl
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import java.util.Calendar

/** LoginFeature over the app's Retrofit stack, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFeatureTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn().apply { start(app) }
    private val appNews = mutableListOf<Any>()
    private val profiles = mutableListOf<MyProfile>()
    private val newsSource = object : GlobalNewsDataSource {
        override fun sendNews(news: Any) { appNews += news }
        override fun observeNews() = kotlinx.coroutines.flow.emptyFlow<Any>()
    }
    private val buildConfig = object : BuildConfigDataSource {
        override fun getHost() = "api.service.example"
        override fun isRelease() = true
    }
    private val hosts = NetworkHostDataStore(app, buildConfig, newsSource)
    private val feature: LoginFeature = NetworkModule().run {
        val interop = object : InteropLegacyApplication {
            override fun getRestRequestsDao() = error("no REST log in release")
            override fun locationDataSource() = error("unused")
        }
        val client = createOkHttpClient(CoreInterceptor(hosts), interop, newsSource, buildConfig)
        val gson = createGsonRetrofit(client, createGson())
        val dataSource = AuthDataSourceImpl_Factory.newInstance(
            gson.create(SignInApiService::class.java),
            createMoshiRetrofit(client).create(MemberApiService::class.java),
            ServerDrivenAppConfigDataSourceImpl(gson.create(AppConfigApiService::class.java)),
        )
        LoginFeature_Factory.newInstance(
            AuthRepository(
                dataSource, hosts,
                object : SocialNetworksAuthDataSource {
                    override fun availableNetworks() = emptyList<SocialNetworksAuthDataSource.SocialNetwork>()
                    override fun signIn(network: SocialNetworksAuthDataSource.SocialNetwork) = Observable.empty<SocialNetworksAuthDataSource.SocialNetworkData>()
                },
                object : SmsRetrieverDataSource { override fun startListening() = Unit },
                object : AccountsDataSource { override fun observeAccounts() = Observable.empty<String>() },
                object : MyProfileDataSource {
                    override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) { profiles += myProfile }
                    override fun getMyProfile() = profiles.last()
                    override fun myProfileFlow() = kotlinx.coroutines.flow.flowOf(profiles.lastOrNull())
                    override fun saveMyProfile(myProfile: MyProfile) { profiles += myProfile }
                    override fun updateMyProfile() = Unit
                    override fun saveProperty(propertyId: belrevia.core.profile.api.domain.models.PropertyId, values: List<String>) = error("unused")
                    override suspend fun propertiesDictionary() = error("unused")
                },
                object : PopupDataStore {
                    override fun setTrialPopupData(popupData: PopupData?) = Unit
                    override fun isOnBoardingAvailable() = false
                    override fun isProfileAvailable() = false
                    override fun isMarketingAvailable() = false
                    override fun setDisposition(disposition: PopupDataStore.PopupDisposition) = Unit
                    override fun currentPopup() = null
                },
                object : EventLoggingDataSource { override fun identifyUser(memberId: Int, name: String) = Unit },
                newsSource,
            )
        )
    }
    private val news = mutableListOf<News>().also { list -> Observable.wrap(feature.news).subscribe { list += it } }

    @After
    fun stop() = backend.stop()

    @Test
    fun signInByEmailHandsTheProfileToTheApp() {
        await { feature.state.activeScreen == State.Screen.Main }
        listOf(Wish.ClickSignInButton, Wish.SignInChangeEmail("anna@example.org"), Wish.SignInChangePassword("wrong"), Wish.SignInClickLoginButton)
            .forEach(feature::accept)
        await { news.isNotEmpty() }
        assertEquals(listOf(News.Warning("Wrong e-mail or password")), news)

        feature.accept(Wish.SignInChangePassword("secret1"))
        feature.accept(Wish.SignInClickLoginButton)
        await { news.size == 3 }
        assertEquals(listOf(News.ChangeAppDefaultScreen(LoginFeature.DefaultScreen.Search), News.SignInSuccess), news.drop(1))
        assertEquals(listOf("Anna"), profiles.map { it.name })
        assertEquals(listOf<Any>(LoginEvent), appNews)
    }

    @Test
    fun recoveryCodeSentByEmailSignsTheMemberIn() {
        await { feature.state.activeScreen == State.Screen.Main }
        listOf(Wish.ClickSignInButton, Wish.SignInClickRecoveryPasswordText, Wish.RecoveryChangeLogin("boris@example.org"), Wish.ClickRecoveryButton)
            .forEach(feature::accept)
        await { feature.state.recoveryPasswordScreenData.isWaitingCode }
        feature.accept(Wish.RecoveryChangeConfirmCode(backend.sentCodes.single().substringAfter("boris@example.org:")))
        await { News.SignInSuccess in news }
        assertEquals(listOf("Boris"), profiles.map { it.name })
    }

    @Test
    fun signUpOffersSmsOnlyFromTheAgeTheServerAllows() {
        assertEquals(listOf(AuthVerifyMethod.Email), verifyMethodsAtAge(20))
        assertEquals(listOf(AuthVerifyMethod.Email, AuthVerifyMethod.Sms), verifyMethodsAtAge(30))
        assertEquals(AuthVerifyMethod.Sms, feature.state.signUpData.verifyMethod)
    }

    @Test
    fun signUpByEmailConfirmsTheCodeAndResendsItOnlyAfterTheTimer() {
        verifyMethodsAtAge(30)
        listOf(Wish.ClickSignUpButton, Wish.SignUpClickNextButton).forEach(feature::accept)
        await { feature.state.signUpData.step == State.SignUpScreenData.Step.ConfirmVariants }
        listOf(Wish.SignUpChangeConfirmVariant(AuthVerifyMethod.Email), Wish.SignUpChangeEmailText("anna@example.org"), Wish.SignUpClickNextButton)
            .forEach(feature::accept)
        await { feature.state.dialog != null }
        feature.accept(Wish.ClickAlreadyExistDialogDismissButton)
        listOf(Wish.SignUpChangeEmailText("boris2@example.org"), Wish.SignUpClickNextButton).forEach(feature::accept)
        await { feature.state.signUpData.step == State.SignUpScreenData.Step.ConfirmEmail }
        assertEquals(1, backend.sentCodes.size)

        feature.accept(Wish.SignUpClickRetrySendCodeButton) // the code went out less than a minute ago
        feature.accept(Wish.SignUpChangeConfirmCode("xxxx"))
        await { news.isNotEmpty() }
        assertEquals(listOf(News.Warning("Wrong code")), news)
        assertEquals(1, backend.sentCodes.size)

        feature.accept(Wish.SignUpChangeConfirmCode(backend.sentCodes[0].substringAfter("boris2@example.org:")))
        await { news.size == 2 }
        assertEquals(News.SignUpSuccess(isWithLoginByEmail = false), news[1])
        assertEquals(listOf("Boris"), profiles.map { it.name })
    }

    /** A man looking for a woman fills the first sign-up step; the methods offered next. */
    private fun verifyMethodsAtAge(years: Int): List<AuthVerifyMethod> {
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_YEAR, -3) }.time
        listOf(Wish.ClickSignUpButton, Wish.SignUpChangeFirstName("Boris"), Wish.SignUpChangeGender(1), Wish.SignUpSelectBirthDate(born),
            Wish.SignUpChangePassword("secret99"), Wish.SignUpClickNextButton).forEach(feature::accept)
        await { feature.state.signUpData.step == State.SignUpScreenData.Step.ConfirmVariants }
        val methods = feature.state.signUpData.availableVerifyMethods
        feature.accept(Wish.ClickBack)
        return methods
    }

    private fun await(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        error("condition not met; state ${feature.state}, news $news")
    }
}
