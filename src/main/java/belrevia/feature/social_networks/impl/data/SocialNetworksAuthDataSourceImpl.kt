/*
 * Signs the member in with a social network and returns what is known about them. Google and VK
 * each register an activity result launcher on the activity in front, start the network's login,
 * and turn the result into one SocialNetworkData. The server's pull API completes Google's data. A
 * missing activity, a cancelled login or a VK failure ends with no item instead of an error, and a
 * failed Google pull falls back to Google's own data.
 */
package belrevia.feature.social_networks.impl.data

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.social_networks.SocialNetworkDataPullApiService
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.activity_manager.api.domain.ActivityLifecycleProcessing
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource.SocialNetwork
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource.SocialNetworkData
import belrevia.feature.social_networks.impl.utils.VKAccountCommand
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.auth.VKAuthenticationResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Google through its sign-in client, then what the server knows of the account; VK through the
 * VK session. A cancelled sign-in, or a device without the network's services, gives nothing.
 */
class SocialNetworksAuthDataSourceImpl(
    private val buildConfigDataSource: BuildConfigDataSource,
    private val activityLifecycleProcessing: ActivityLifecycleProcessing,
    private val apiService: SocialNetworkDataPullApiService,
) : SocialNetworksAuthDataSource {

    /**
     * Telegram is listed too, though signIn gives no data for it.
     */
    override fun availableNetworks(): List<SocialNetwork> = listOf(SocialNetwork.Google, SocialNetwork.Vk, SocialNetwork.Telegram)

    override fun signIn(network: SocialNetwork): Observable<SocialNetworkData> = when (network) {
        SocialNetwork.Google -> googleSignIn()
        SocialNetwork.Vk -> vkSignIn()
        // Completes at once with no item.
        SocialNetwork.Telegram -> Observable.empty()
    }

    /**
     * Google's account picker from the activity in front; the account's data with what the server
     * knows of it (or, when the server cannot tell, what Google gave).
     */
    private fun googleSignIn(): Observable<SocialNetworkData> {
        // The launcher needs a ComponentActivity's result registry; with none in front, sign-in
        // completes empty.
        val activity = activityLifecycleProcessing.currentActivity() as? ComponentActivity ?: return Observable.empty()
        // requestEmail lets the account carry the email that is sent to the server.
        val client = GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
        // The launcher is registered without a lifecycle owner, so setCancellable unregisters it;
        // RxJava runs that both on dispose and after the result.
        return Maybe.create<ActivityResult> { emitter ->
            val launcher = activity.activityResultRegistry.register("googleSignIn", ActivityResultContracts.StartActivityForResult()) {
                emitter.onSuccess(it)
            }
            emitter.setCancellable { launcher.unregister() }
            // Registering and launching run on the main thread through the subscribeOn that
            // follows.
            launcher.launch(client.signInIntent)
        }.subscribeOn(AndroidSchedulers.mainThread()).flatMapObservable { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // A failed task, as from a cancelled picker, gives no account; result is read only on
            // success, because reading it from a failed task throws.
            val account = if (task.isSuccessful) task.result else null
            // No account, or an account without an id, completes empty.
            if (account?.id == null) {
                Observable.empty()
            } else {
                // The name is the server's, else Google's given name, else the display name, else
                // empty. For gender, server code 2 with no look gender gives Female to Male. A
                // failed pull gives Google's id, name and email, with no gender or birth date.
                apiService.pullSocialNetworkData(network = "google", socialNetworkId = account.id!!, email = account.email)
                    .map { pulled ->
                        SocialNetworkData(
                            socialNetworkId = account.id,
                            name = pulled.name ?: account.givenName ?: account.displayName.orEmpty(),
                            gender = pulled.gender.toGender()?.let { it to (pulled.lookGender.toGender() ?: it.opposite()) },
                            birthDate = pulled.birthDate?.let { parseDate(it) },
                            email = account.email,
                            engagementPartnerships = pulled.engagementPartnerships,
                            authMethod = "google",
                        )
                    }
                    .onErrorReturnItem(
                        SocialNetworkData(account.id, account.givenName ?: account.displayName.orEmpty(), null, null, account.email, null, "google")
                    )
                    .toObservable()
            }
        }
    }

    /**
     * VK's login when there is no VK session; then the session's account.
     */
    private fun vkSignIn(): Observable<SocialNetworkData> {
        // An existing VK session skips the login screen.
        if (VK.isLoggedIn()) return vkAccount()
        val activity = activityLifecycleProcessing.currentActivity() as? ComponentActivity ?: return Observable.empty()
        return Maybe.create<VKAuthenticationResult> { emitter ->
            val launcher = activity.activityResultRegistry.register("vkSignIn", VK.getVKAuthActivityResultContract()) {
                emitter.onSuccess(it)
            }
            emitter.setCancellable { launcher.unregister() }
            launcher.launch(emptyList())
        }.subscribeOn(AndroidSchedulers.mainThread()).flatMapObservable {
            // Only a successful login goes on to read the account; any other result completes
            // empty.
            if (it is VKAuthenticationResult.Success) vkAccount() else Observable.empty()
        }
    }

    /**
     * The VK session's account: the profile's name, gender and birth date.
     */
    private fun vkAccount(): Observable<SocialNetworkData> {
        // Emits one item and completes on success; a failure completes with no item, so the caller
        // sees it as it would a cancel.
        return Observable.create { emitter ->
            VK.execute(VKAccountCommand(VK.getUserId(), null), object : VKApiCallback<VKAccountCommand.VKAccountData> {
                override fun success(result: VKAccountCommand.VKAccountData) {
                    val account = result.account
                    // When VK gives no gender, gender stays null, and so does the pair.
                    val gender = when (account.gender) {
                        VKAccountCommand.VKAccountData.Account.VKGender.Male -> Gender.Male
                        VKAccountCommand.VKAccountData.Account.VKGender.Female -> Gender.Female
                        null -> null
                    }
                    // The gender looked for is the opposite of the member's, because VK gives
                    // none.
                    emitter.onNext(
                        SocialNetworkData(
                            socialNetworkId = account.userId.toString(),
                            name = account.firstName,
                            gender = gender?.let { it to it.opposite() },
                            birthDate = account.birthDate?.let { Date(it) },
                            email = account.email,
                            engagementPartnerships = null,
                            authMethod = "vk",
                        )
                    )
                    emitter.onComplete()
                }

                override fun fail(error: Exception) = emitter.onComplete()
            })
        }
    }

    /**
     * The server's codes: 1 is Male, 2 is Female, and anything else or null gives no gender.
     */
    private fun Int?.toGender(): Gender? = when (this) {
        1 -> Gender.Male
        2 -> Gender.Female
        else -> null
    }

    /** The gender looked for when the network does not say. */
    private fun Gender.opposite(): Gender = if (this == Gender.Male) Gender.Female else Gender.Male

    /**
     * A new formatter on each call, so none is shared between threads; text it cannot parse gives
     * null.
     */
    private fun parseDate(text: String): Date? = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text) }.getOrNull()
}
