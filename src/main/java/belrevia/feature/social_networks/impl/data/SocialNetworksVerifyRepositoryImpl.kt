/*
 * Signs the member in with Google and has the server verify the account. verifyGoogle moves to the
 * main thread for pickGoogleAccount. That method opens the sign-in client's screen from the
 * activity in front and suspends until the result comes back. The account's id and ID token then
 * go to the server API, whose result is mapped to Unit. If no account is obtained, the method
 * returns a ServiceError without calling the server.
 */
package belrevia.feature.social_networks.impl.data

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.social_networks.SocialNetworksVerifyHttpsDatasourceApi
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import belrevia.feature.social_networks.api.domain.SocialNetworksVerifyRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Google through its sign-in client from the activity in front (a device without a Google account
 * picks none), then the account verified at the server.
 */
class SocialNetworksVerifyRepositoryImpl(
    private val context: Context,
    private val socialNetworksVerifyHttpsDatasourceApi: SocialNetworksVerifyHttpsDatasourceApi,
    private val activityManagerDataSource: ActivityManagerDataSource,
    private val buildConfigDataSource: BuildConfigDataSource,
    private val coroutineScope: ApplicationCoroutineScope,
) : SocialNetworksVerifyRepository {

    override suspend fun verifyGoogle(): ApiResult<Unit> {
        // The activity result registry and the intent launch are used on the main thread; the
        // suspension blocks nothing there.
        val account = withContext(Dispatchers.Main) { pickGoogleAccount() }
        // A missing activity, a failed or cancelled sign-in, or an account without an id all end
        // here, before any network call.
        val id = account?.id ?: return ApiResult.ServiceError("")
        return socialNetworksVerifyHttpsDatasourceApi.verifyGoogle(id, account.idToken).mapApiResult { }
    }

    private suspend fun pickGoogleAccount(): GoogleSignInAccount? {
        val activity = activityManagerDataSource.currentActivity() as? ComponentActivity ?: return null
        val client = GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
        return suspendCancellableCoroutine { continuation ->
            lateinit var launcher: ActivityResultLauncher<Intent>
            // The launcher is registered on the registry by key, not through
            // registerForActivityResult, so this works after the activity is created. Such a
            // launcher has to be unregistered by hand, and both the result callback and the
            // cancellation handler do that. It is lateinit so the callback can refer to it.
            launcher = activity.activityResultRegistry.register("googleConnect", ActivityResultContracts.StartActivityForResult()) { result ->
                launcher.unregister()
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // A result that arrives after cancellation is dropped; an unsuccessful task
                // resumes with null.
                if (continuation.isActive) continuation.resume(if (task.isSuccessful) task.result else null)
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(client.signInIntent)
        }
    }
}
