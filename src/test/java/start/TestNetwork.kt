/*
 * Builds a feature-test network out of the app's own NetworkModule: an OkHttp client with
 * CoreInterceptor over a NetworkHostDataStore, and a Moshi Retrofit on that client, set up as for
 * a release build. Properties are built in declaration order, so the backend is running before the
 * host store and client are made. One news bus is shared by the host store and the client; every
 * news sent through it is kept in sent and emitted on newsFlow. TestProfile is an in-memory
 * MyProfileDataSource whose set goes through its save.
 */
package start

import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.FormBody
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

/**
 * The feature tests' network: the backend stand-in started on the Robolectric application and the
 * app's stack as NetworkModule builds it for a release build. The news bus keeps what is sent.
 */
class TestNetwork(interop: InteropLegacyApplication = object : InteropLegacyApplication {
    /**
     * Throws IllegalStateException on any call, so a test fails loudly if the release client asks
     * for the REST log.
     */
    override fun getRestRequestsDao() = error("no REST log in release")
    override fun locationDataSource() = error("unused")
}) {
    val app = RuntimeEnvironment.getApplication()
    // apply starts the backend on the application as this property is built, ahead of every later
    // field.
    val backend = BackendStandIn().apply { start(app) }
    val sent = mutableListOf<Any>()
    // With no replay, news sent while nobody collects is not kept by the flow. With slow
    // collectors, up to 16 extra values are buffered and tryEmit drops the rest.
    val newsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val news = object : GlobalNewsDataSource {
        // Records before emitting, so sent holds every news even when tryEmit drops it.
        override fun sendNews(news: Any) { sent += news; newsFlow.tryEmit(news) }
        override fun observeNews() = newsFlow
    }
    val buildConfig = object : BuildConfigDataSource {
        override fun getHost() = "api.service.example"
        override fun isRelease() = true
    }
    val hosts = NetworkHostDataStore(app, buildConfig, news)
    val module = NetworkModule()
    // The same news object goes to the host store and to the client, so news from either ends up
    // in sent.
    val client = module.createOkHttpClient(CoreInterceptor(hosts), interop, news, buildConfig)
    val retrofit = module.createMoshiRetrofit(client)
    val dispatchers = object : DispatchersProvider { override val main = Dispatchers.Main; override val io = Dispatchers.IO }
    // SupervisorJob keeps one failing child from cancelling the rest of the scope; nothing here
    // ever cancels the scope.
    val appScope: ApplicationCoroutineScope = object : ApplicationCoroutineScope, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {}

    /** The stand-in's answer to [service]/[task] with [fields]. */
    fun call(service: String, task: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().add("service", service).add("task", task)
        fields.forEach { form.add(it.first, it.second) }
        return client.newCall(Request.Builder().url("https://stub/").post(form.build()).build()).execute().use { it.body!!.string() }
    }

    /** A man of 30 signs up, which makes him the stand-in's signed-in member. */
    fun signUp() = call("Auth", "SignUp", "email" to "me@example.org", "password" to "pw", "name" to "Me", "age" to "30", "gender" to "1")
}

/** My profile kept in a flow; [saved] lists each one saved or set. */
class TestProfile(profile: MyProfile?) : MyProfileDataSource {
    /**
     * Nullable so a test may start with no profile; until one is saved, getMyProfile throws
     * NullPointerException.
     */
    val flow = MutableStateFlow(profile)
    val saved = mutableListOf<MyProfile>()
    override fun getMyProfile() = flow.value!!
    override fun myProfileFlow() = flow
    override fun saveMyProfile(myProfile: MyProfile) { saved += myProfile; flow.value = myProfile }
    /**
     * No refresh happens: the profile changes only through save or set.
     */
    override fun updateMyProfile() = Unit
    /**
     * source is ignored, so a set is just a save.
     */
    override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) = saveMyProfile(myProfile)
    override fun saveProperty(propertyId: belrevia.core.profile.api.domain.models.PropertyId, values: List<String>) = error("unused")
    /**
     * Always a ServiceError, so callers see a failed dictionary load rather than an exception.
     */
    override suspend fun propertiesDictionary() = belrevia.core.network.api.core.ApiResult.ServiceError("unused")
}
