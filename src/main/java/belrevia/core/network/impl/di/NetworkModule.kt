/*
 * Dagger module that wires the network stack: one OkHttpClient with the app's interceptors, two
 * Retrofit instances on top of it, and the typed API services. The unqualified Retrofit uses Moshi
 * with a Result call adapter and backs every service in this module. The Retrofit named "gson"
 * uses a custom Gson and returns RxJava2 calls. No provider carries a scope annotation, so Dagger
 * runs the provider again for each injection, including the client and Retrofit beneath a service.
 */
package belrevia.core.network.impl.di

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.AdApiService
import belrevia.core.network.api.HttpClient
import belrevia.core.network.api.bounce.BounceApiService
import belrevia.core.network.api.core.ResultCallAdapterFactory
import belrevia.core.network.api.daily_reward.DailyRewardApiService
import belrevia.core.network.api.events_collector.EventsCollectorApiService
import belrevia.core.network.api.geo.GeoApiService
import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.network.api.like_or_not.GameOfSympathyApiService
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.member_get_coins.MemberGetCoinsApiService
import belrevia.core.network.api.member_photos.MemberPhotosApiService
import belrevia.core.network.api.member_international.MemberInternationalApiService
import belrevia.core.network.api.member_profile.MemberProfileApiServiceV2
import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService
import belrevia.core.network.api.polls.PollsApiService
import belrevia.core.network.api.search.SearchApiService
import belrevia.core.network.api.similar_members.SimilarMembersApiService
import belrevia.core.network.api.user.UserApiService
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.network.impl.retrofit.EnumConverterFactory
import belrevia.core.network.impl.retrofit.UndefinedMemberInterceptor
import belrevia.core.network.impl.retrofit.ClientVersionOutdatedInterceptor
import belrevia.core.network.impl.retrofit.QuarantineInterceptor
import org.koin.core.context.GlobalContext
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.database.restlogging.JustRestRequests
import belrevia.core.utils.rest.interceptors.PublicHttpLoggingInterceptor
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource

import dagger.Module
import dagger.Provides
import javax.inject.Named

import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule {
    /**
     * Each injection gets a fresh store, but all stores agree because the host lives in
     * SharedPreferences and the candidate list lives in the companion.
     */
    @Provides
    fun createNetworkHostDataStore(
        context: Context,
        buildConfigDataSource: BuildConfigDataSource,
        globalNewsDataSource: GlobalNewsDataSource,
    ): NetworkHostDataStore = NetworkHostDataStore(context, buildConfigDataSource, globalNewsDataSource)

    @Provides
    fun createGson(): Gson {
        // Date fields are read as JSON numbers of milliseconds since the epoch, so 0 becomes the
        // epoch itself. A value that is not a JSON primitive makes asJsonPrimitive throw.
        return GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json: JsonElement, typeOfT: Type, context: JsonDeserializationContext ->
                Date(json.asJsonPrimitive.asLong)
            })
            .create()
    }

    @Provides
    fun createMoshiRetrofit(
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl("https://stub")
        .client(okHttpClient)
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
            )
        )
        .addConverterFactory(EnumConverterFactory())
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    @Provides
    @Named("gson")
    fun createGsonRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://stub")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    @Provides
    fun createOkHttpClient(
        coreInterceptor: CoreInterceptor,
        interopLegacyApplication: InteropLegacyApplication,
        globalNewsDataSource: GlobalNewsDataSource,
        buildConfigDataSource: BuildConfigDataSource,
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added. CoreInterceptor sees
        // each request first and its response last. The body logger, added at the end, sees the
        // request after every earlier interceptor has changed it.
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(coreInterceptor)
        builder.addInterceptor(UndefinedMemberInterceptor(interopLegacyApplication, globalNewsDataSource))
        // The legacy application is the app's Application, the context the outdated screen starts from.
        builder.addInterceptor(ClientVersionOutdatedInterceptor { interopLegacyApplication as Context })
        // The Koin lookup happens each time the interceptor invokes this lambda, not when the
        // client is built. Koin only has to be started by the first request, and the requested
        // type is inferred from the lambda's expected type.
        builder.addInterceptor(QuarantineInterceptor { GlobalContext.get().get() })

        // In non-release builds, every request is both stored in the database and printed with its
        // full body.
        if (!buildConfigDataSource.isRelease()) {
            // Each stored row keeps the title, service, task, request, response headers and
            // response body. The other callback values are not stored.
            val publicHttpLoggingInterceptor = PublicHttpLoggingInterceptor { title, service, task, dumpDate, code, method, duration, request, responseHeader, responseBody ->
                interopLegacyApplication.getRestRequestsDao().insert(
                    JustRestRequests(title, service, task, request, responseHeader, responseBody)
                )
            }

            // As a network interceptor, it sees each request as it goes over the wire, once per
            // network attempt, including redirects and retries.
            builder.addNetworkInterceptor(publicHttpLoggingInterceptor)

            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // The BODY level logs the headers and full bodies of both requests and responses.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(httpLoggingInterceptor)
        }

        // Each timeout bounds one phase, such as a single read, not the whole call. A slow call
        // can take longer than 30 seconds in total as long as no single phase waits longer.
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.connectTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * Built from the same unqualified Moshi Retrofit as the unnamed HttpClient below, so the two
     * bindings differ only in their qualifier.
     */
    @Provides
    @Named("legacy")
    fun createLegacyHttpClient(
        retrofit: Retrofit
    ): HttpClient = retrofit.create(HttpClient::class.java)

    @Provides
    fun createHttpClient(
        retrofit: Retrofit
    ): HttpClient = retrofit.create(HttpClient::class.java)

    /**
     * Retrofit.create returns a dynamic proxy of the interface. Because eager validation is off by
     * default, a malformed method fails only when it is first called.
     */
    @Provides
    fun createAdApiService(
        retrofit: Retrofit
    ): AdApiService = retrofit.create(AdApiService::class.java)

    @Provides
    fun createGiftsApiService(
        retrofit: Retrofit
    ): GiftsApiService = retrofit.create(GiftsApiService::class.java)

    @Provides
    fun createEventsCollectorApiService(
        retrofit: Retrofit
    ): EventsCollectorApiService = retrofit.create(EventsCollectorApiService::class.java)

    @Provides
    fun createUserApiService(
        retrofit: Retrofit
    ): UserApiService = retrofit.create(UserApiService::class.java)

    @Provides
    fun createMemberApiService(
        retrofit: Retrofit
    ): MemberApiService = retrofit.create(MemberApiService::class.java)

    @Provides
    fun createLikeOrNotApiService(
        retrofit: Retrofit
    ): LikeOrNotApiService = retrofit.create(LikeOrNotApiService::class.java)

    @Provides
    fun createSimilarMembersApiService(
        retrofit: Retrofit
    ): SimilarMembersApiService = retrofit.create(SimilarMembersApiService::class.java)

    @Provides
    fun createSearchApiService(
        retrofit: Retrofit
    ): SearchApiService = retrofit.create(SearchApiService::class.java)

    @Provides
    fun createPollsApiService(
        retrofit: Retrofit
    ): PollsApiService = retrofit.create(PollsApiService::class.java)

    @Provides
    fun createGeoApiService(
        retrofit: Retrofit
    ): GeoApiService = retrofit.create(GeoApiService::class.java)

    @Provides
    fun createBounceApiService(
        retrofit: Retrofit
    ): BounceApiService = retrofit.create(BounceApiService::class.java)

    @Provides
    fun createMemberInternationalApiService(
        retrofit: Retrofit
    ): MemberInternationalApiService =
        retrofit.create(MemberInternationalApiService::class.java)

    @Provides
    fun createGameOfSympathyApiService(
        retrofit: Retrofit
    ): GameOfSympathyApiService = retrofit.create(GameOfSympathyApiService::class.java)

    @Provides
    fun createMemberProfileApiServiceV2(
        retrofit: Retrofit,
    ): MemberProfileApiServiceV2 = retrofit.create(MemberProfileApiServiceV2::class.java)

    @Provides
    fun createMemberGetCoinsApiService(
        retrofit: Retrofit,
    ): MemberGetCoinsApiService = retrofit.create(MemberGetCoinsApiService::class.java)

    @Provides
    fun createMemberSpendCoinsApiService(
        retrofit: Retrofit,
    ): MemberSpendCoinsApiService = retrofit.create(MemberSpendCoinsApiService::class.java)

    @Provides
    fun createMemberPhotosApiService(
        retrofit: Retrofit,
    ): MemberPhotosApiService = retrofit.create(MemberPhotosApiService::class.java)

    /**
     * Like every service here, this one depends only on the unqualified Retrofit, so its calls
     * pass through all the interceptors configured in createOkHttpClient.
     */
    @Provides
    fun createDailyRewardApiService(
        retrofit: Retrofit,
    ): DailyRewardApiService = retrofit.create(DailyRewardApiService::class.java)

    companion object
}
