/*
 * Fronts the auth data source for the login flow and keeps in memory, for the life of this
 * per-feature instance, the session, the member's profile, the last login e-mail and the social
 * sign-up choices. Most methods pass straight through to one collaborator. saveAuthData and
 * saveProfile are where a sign-in result reaches the rest of the app. Nothing held here is
 * persisted by this class, so a new instance starts with no credentials and an empty last e-mail.
 */
package belrevia.feature.auth.impl.data

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.feature.auth.impl.domain.AuthDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.utils.di.general.PerFeature
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LoginEvent
import belrevia.feature.auth.impl.domain.models.AppSettings
import belrevia.feature.auth.impl.domain.models.AuthBySmsCodeData
import belrevia.feature.auth.impl.domain.models.AuthData
import belrevia.feature.auth.impl.domain.models.AuthField
import belrevia.feature.auth.impl.domain.models.AuthFieldValidateResult
import belrevia.feature.auth.impl.domain.models.AuthPreRegisterResult
import belrevia.feature.auth.impl.domain.models.Credentials
import belrevia.feature.auth.impl.domain.models.EmailVerificationCodeData
import belrevia.feature.auth.impl.domain.models.PreRegisterResendResult
import belrevia.feature.device_accounts.api.domain.AccountsDataSource
import belrevia.feature.event_logging.api.domain.EventLoggingDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.popups.api.domain.models.PopupData
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import belrevia.feature.sms_retrieved.api.domain.SmsRetrieverDataSource
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import io.reactivex.Observable
import javax.inject.Inject
import java.util.Date
import java.util.Locale

/**
 * Everything LoginFeature's actor asks of the outside: the auth calls, the session and profile it
 * hands to the app, and the device helpers (SMS retriever, accounts, social networks).
 */
@PerFeature
class AuthRepository @Inject constructor(
    private val authDataSource: AuthDataSource,
    private val networkHostDataStore: NetworkHostDataStore,
    private val socialNetworksAuthDataSource: SocialNetworksAuthDataSource,
    private val smsRetrieverDataSource: SmsRetrieverDataSource,
    private val accountsDataSource: AccountsDataSource,
    private val myProfileDataSource: MyProfileDataSource,
    private val popupDataStore: PopupDataStore,
    private val eventLoggingDataSource: EventLoggingDataSource,
    private val globalNewsDataSource: GlobalNewsDataSource,
) {
    /** The session of the member who signed in or up here. */
    var credentials: Credentials? = null
        /**
         * Only saveAuthData writes it, so it stays null until a result is saved.
         */
        private set

    /**
     * Read only by getAppSettings and set together with the app-wide profile in saveProfile.
     */
    private var myProfile: MyProfile? = null
    private var lastLoginEmail: String = ""
    /**
     * Holds the gender pair and the partnerships text given to saveSocialSignUpData.
     */
    private var socialSignUpData: Pair<Pair<Gender, Gender>, String?>? = null

    /**
     * The method decides whether the e-mail or the phone pair is sent; the other values are
     * ignored.
     */
    fun signIn(method: AuthVerifyMethod, email: String, phoneCode: String, phone: String, password: String): Observable<EntityWrapper<AuthData>> =
        authDataSource.signIn(method, email, phoneCode, phone, password)

    /**
     * Replaces any earlier session; nothing else here changes it.
     */
    fun saveAuthData(credentials: Credentials) {
        this.credentials = credentials
    }

    /** The profile goes to the app, and the app hears that a member is signed in. */
    fun saveProfile(profile: MyProfile, source: MyProfile.Source) {
        // The profile is stored locally and in the app-wide source before LoginEvent goes out, so
        // the event is sent only after the profile is set.
        myProfile = profile
        myProfileDataSource.setMyProfile(profile, source)
        globalNewsDataSource.sendNews(LoginEvent)
    }

    fun identifyUser(memberId: Int, name: String) = eventLoggingDataSource.identifyUser(memberId, name)

    fun setTrialPopupData(popupData: PopupData?) = popupDataStore.setTrialPopupData(popupData)

    /** Settings of the signed-in member; before a profile is saved, the defaults. */
    fun getAppSettings(): AppSettings = AppSettings(defaultScreen = myProfile?.appDefaultScreen.orEmpty())

    /**
     * Kept only in memory; getLastLoginEmail returns an empty string until this is called.
     */
    fun saveLastLoginEmail(email: String) {
        lastLoginEmail = email
    }

    fun getLastLoginEmail(): String = lastLoginEmail

    fun sendRecoveryEmailCode(email: String): Observable<EntityWrapper<EmailVerificationCodeData>> =
        authDataSource.sendRecoveryEmailCode(email)

    fun confirmRecoveryCode(method: AuthVerifyMethod, email: String, phoneCode: String, phone: String, code: String): Observable<EntityWrapper<AuthData>> =
        authDataSource.confirmRecoveryCode(method, email, phoneCode, phone, code)

    fun sendRecoverySms(phoneCode: String, phone: String): Observable<EntityWrapper<AuthBySmsCodeData>> =
        authDataSource.sendRecoverySms(phoneCode, phone)

    /** Forgets the code of an earlier recovery SMS, so a new one is listened for. */
    fun resetRecoverySmsData() = smsRetrieverDataSource.startListening()

    /**
     * Same effect as resetRecoverySmsData: both start the SMS retriever.
     */
    fun startSmsListening() = smsRetrieverDataSource.startListening()

    fun validateFields(fields: Map<AuthField, String>): Observable<EntityWrapper<AuthFieldValidateResult>> =
        authDataSource.validateFields(fields)

    /**
     * Emits at most one status, never a loading one, since the data source filters and takes the
     * first.
     */
    fun observeVerifyMethodsConfig(): Observable<ServerDrivenAppConfigDataSource.Status> =
        authDataSource.observeVerifyMethodsConfig()

    /**
     * The phone code and number go as null, so preRegister leaves them out of the request.
     */
    fun preRegisterByEmail(
        firstName: String,
        gender: Gender,
        looking: Gender,
        dateOfBirthday: Date,
        password: String,
        email: String,
        socialNetworkId: String?,
        engagementPartnerships: String?,
        authMethod: String?,
    ): Observable<EntityWrapper<AuthPreRegisterResult>> = authDataSource.preRegister(
        firstName, gender, looking, dateOfBirthday, password, email, null, null,
        socialNetworkId, engagementPartnerships, authMethod,
    )

    /**
     * phoneCountry is passed as the phone code and the e-mail as null. For example, "7" and
     * "9001234567" are sent as phone_code and phone.
     */
    fun preRegisterByPhone(
        firstName: String,
        gender: Gender,
        looking: Gender,
        dateOfBirthday: Date,
        password: String,
        phoneCountry: String,
        phoneNumber: String,
        socialNetworkId: String?,
        engagementPartnerships: String?,
        authMethod: String?,
    ): Observable<EntityWrapper<AuthPreRegisterResult>> = authDataSource.preRegister(
        firstName, gender, looking, dateOfBirthday, password, null, phoneCountry, phoneNumber,
        socialNetworkId, engagementPartnerships, authMethod,
    )

    /**
     * The method picks how the code is resent and goes to the server as its lowercased name.
     */
    fun resendPreRegister(method: AuthVerifyMethod, registerHash: String): Observable<EntityWrapper<PreRegisterResendResult>> =
        authDataSource.resendPreRegister(method, registerHash)

    /**
     * The hash is the registerHash of a Done pre-register result.
     */
    fun confirmRegistration(registerHash: String, code: String): Observable<EntityWrapper<AuthData>> =
        authDataSource.confirmRegistration(registerHash, code)

    /** E-mails of the device's accounts that the member picks, to fill the sign-up e-mail. */
    fun observeSuggestedEmail(): Observable<String> = accountsDataSource.observeAccounts()

    /** The genders and partnerships chosen on a social sign-up, sent with the registration. */
    fun saveSocialSignUpData(gender: Pair<Gender, Gender>, engagementPartnerships: String?) {
        socialSignUpData = gender to engagementPartnerships
    }

    fun socialNetworks(): List<SocialNetworksAuthDataSource.SocialNetwork> = socialNetworksAuthDataSource.availableNetworks()

    fun signInWithSocialNetwork(network: SocialNetworksAuthDataSource.SocialNetwork): Observable<SocialNetworksAuthDataSource.SocialNetworkData> =
        socialNetworksAuthDataSource.signIn(network)

    fun hosts(): List<String> = networkHostDataStore.getHosts()

    fun currentHost(): String = networkHostDataStore.getCurrentHost()

    /**
     * The index is forwarded to the network store without any check here.
     */
    fun selectHost(index: Int) = networkHostDataStore.selectHost(index)

    /** The Telegram sign-in page of the current host, in the device's language. */
    fun telegramAuthUrl(): String = networkHostDataStore.buildTelegramAuthUrl(null, Locale.getDefault().language, null)
}
