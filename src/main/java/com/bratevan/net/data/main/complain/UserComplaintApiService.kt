/*
 * Declares two form-encoded POST requests to the server root. The operation is chosen by the
 * "service" and "task" form fields, not by the URL path, so both calls share one endpoint.
 */
package com.bratevan.net.data.main.complain

import com.bratevan.net.models.network.main.complains.ComplaintOptionsNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserComplaintApiService {

    /**
     * These constants are the default values of the service and task fields. Callers that omit
     * those arguments, as UserComplainDataSource does, always send "User" plus the task name for
     * that call.
     */
    companion object {
        const val ComplainServiceName = "User"
        const val ComplainPrepareTaskName = "PrepareMsgToComplain"
        const val ComplainSendTaskName = "SendComplain"
    }

    @POST("/")
    @FormUrlEncoded
    fun requestPrepareData(
            @Field("service") service: String = ComplainServiceName,
            @Field("task") task: String = ComplainPrepareTaskName
    ): Single<ComplaintOptionsNetwork>

    @POST("/")
    @FormUrlEncoded
    fun requestSendComplain(
            @Field("service") service: String = ComplainServiceName,
            @Field("task") task: String = ComplainSendTaskName,
            @Field("user_id") userId: Int,
            @Field("complain_id") complaintId: Int,
            @Field("phone_code") phoneCode: String,
            @Field("phone_number") phoneNumber: String,
            @Field("email") email: String?,
            @Field("message") message: String
    ): Single<StatusResponseNetwork>
}
