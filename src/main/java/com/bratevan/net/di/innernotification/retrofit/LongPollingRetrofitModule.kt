/*
 * Provides the long-poll service on a Retrofit of its own, with a fresh Gson, an OkHttp client and
 * a base URL read from the current host when the Retrofit is built. The client's single
 * interceptor runs on every call in a fixed order: it checks sign-in, rewrites the URL, sends the
 * request, and writes a log row before handing the response back. Nothing here is scoped, so each
 * request for the service builds a new client and Retrofit.
 */
package com.bratevan.net.di.innernotification.retrofit

import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.utils.database.restlogging.JustRestRequests
import belrevia.core.utils.database.restlogging.LpRestLoggingDataStore
import com.bratevan.net.data.innernotification.LongPollingApiService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The long poll's own HTTP stack: a read timeout longer than the server holds a poll, each call
 * sent to the selected host's API URL, refused while no member is signed in, and logged.
 */
@Module
class LongPollingRetrofitModule {

    @Provides
    fun provideLpRestLoggingDataStore(): LpRestLoggingDataStore = LpRestLoggingDataStore()

    @Provides
    fun provideGson(): Gson = Gson()

    @Provides
    fun provideOkHttpClient(
        lpRestLoggingDataStore: LpRestLoggingDataStore,
        networkHostDataStore: NetworkHostDataStore,
        userAppPreferencesDataSource: UserAppPreferencesDataSource,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            if (!runBlocking { userAppPreferencesDataSource.userAppPreferencesFlow().first().isAuthorized }) {
                // The sign-in flag is read by blocking the OkHttp thread until the preferences
                // flow gives its first value. Throwing an IOException fails the call before any
                // request leaves the device.
                throw IOException("No member is signed in")
            }
            // The whole URL, including path and query, is replaced by the API URL read on each
            // call, so a host change takes effect from the next poll; the method, headers and body
            // are kept.
            val request = chain.request().newBuilder().url(networkHostDataStore.getApiUrl()).build()
            val response = chain.proceed(request)
            // Only a form-encoded body yields the logged service and task fields; any other body,
            // or none, leaves both null.
            val form = request.body as? FormBody
            // The first field whose name matches is taken, so a form with two "task" fields logs
            // only the first.
            val field = { name: String -> form?.let { f -> (0 until f.size).firstOrNull { f.name(it) == name }?.let { f.value(it) } } }
            // The row is written only after proceed returns, so a call that throws inside proceed,
            // such as on a timeout, leaves no row. peekBody copies at most LOGGED_BODY_BYTES
            // without consuming the body, so Retrofit still reads the full response.
            lpRestLoggingDataStore.insert(
                JustRestRequests("LP", field("service"), field("task"), request.url.toString(),
                    response.code.toString(), response.peekBody(LOGGED_BODY_BYTES).string())
            )
            response
        }
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * The slash is appended because Retrofit refuses a base URL whose path does not end in one.
     * The interceptor replaces the whole URL on each call anyway.
     */
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson, networkHostDataStore: NetworkHostDataStore): Retrofit =
        Retrofit.Builder()
            .baseUrl(networkHostDataStore.getCurrentHost() + "/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    @Provides
    fun provideLongPollingApiService(retrofit: Retrofit): LongPollingApiService =
        retrofit.create(LongPollingApiService::class.java)

    companion object {
        // Upper limit, in bytes, on the copy of each response body kept in the log; a 10000-byte
        // answer is logged as its first 4096 bytes.
        private const val LOGGED_BODY_BYTES = 4096L
    }
}
