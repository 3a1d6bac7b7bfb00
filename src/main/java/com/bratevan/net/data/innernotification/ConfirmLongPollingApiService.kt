package com.bratevan.net.data.innernotification

import belrevia.core.utils.rest.models.StatusResponseNetwork
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Tells the server, on the API's own Retrofit, that the events up to lastId reached the app.
 */
interface ConfirmLongPollingApiService {

    @FormUrlEncoded
    @POST("/")
    fun confirmEvents(
        @Field("service") service: String = "LongPolling",
        @Field("task") task: String = "ConfirmEvents",
        @Field("last_id") lastId: Long,
    ): Single<StatusResponseNetwork>
}
