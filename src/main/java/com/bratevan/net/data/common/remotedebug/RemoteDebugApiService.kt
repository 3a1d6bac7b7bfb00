/*
 * Declares the Retrofit form call that posts a log text and its reason with service Member and
 * task SendLog. RemoteDebugDataSource fills only log and reason and keeps those defaults.
 */
package com.bratevan.net.data.common.remotedebug

import belrevia.core.utils.rest.models.StatusResponseNetwork
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RemoteDebugApiService {

    @FormUrlEncoded
    @POST("/")
    fun sendLog(
        @Field("service") service: String = "Member",
        @Field("task") task: String = "SendLog",
        @Field("log") log: String,
        @Field("reason") reason: String,
    ): Observable<StatusResponseNetwork>
}
