package com.bratevan.net.data.innernotification

import com.bratevan.net.models.network.innernotifications.LongPollingResultNetwork
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The long poll, on the long-polling Retrofit: the server holds the call until an event after
 * lastId comes or its wait ends. Without lastId it answers at once with the id to start from.
 */
interface LongPollingApiService {

    @FormUrlEncoded
    @POST("/")
    fun getEvents(
        @Field("service") service: String = "LongPolling",
        @Field("task") task: String = "GetEvents",
        @Field("last_id") lastId: Long?,
    ): Single<LongPollingResultNetwork>
}
