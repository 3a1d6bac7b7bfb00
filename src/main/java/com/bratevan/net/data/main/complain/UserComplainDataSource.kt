/*
 * Fetches the options for a complaint form and sends a user complaint through
 * UserComplaintApiService. Each reply or failure becomes an EntityWrapper, so subscribers get a
 * value rather than an error signal. Both public methods map a successful response with
 * ResponseToWrapperHandler.handleResponse. Their onErrorReturn step prints the stack trace and
 * turns the throwable into a wrapper with handleError. Options replies go through
 * UserComplaintMapper, while send replies shrink to the status's isSuccess flag.
 */
package com.bratevan.net.data.main.complain

import com.bratevan.net.models.entities.main.complain.UserComplainPrepareData
import com.bratevan.net.models.mappers.main.complain.UserComplaintMapper
import com.bratevan.net.models.network.main.complains.ComplaintOptionsNetwork
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.core.utils.rest.models.StatusResponseNetwork
import io.reactivex.Single

class UserComplainDataSource(private val userComplaintApiService: UserComplaintApiService) {

    /**
     * onErrorReturn sits after map, so a failure in either the request or the mapping reaches
     * subscribers as an error wrapper, not as onError.
     */
    fun fetchPrepareData(): Single<EntityWrapper<UserComplainPrepareData>> =
            userComplaintApiService
                    .requestPrepareData()
                    .map { it.toPrepareDataWrapper() }
                    .onErrorReturn { it.toPrepareErrorWrapper() }

    /**
     * email is the only nullable argument and is passed through unchanged. The service and task
     * form fields are left to the service's defaults.
     */
    fun sendComplaint(userId: Int,
                      complaintId: Int,
                      phoneCode: String,
                      phoneNumber: String,
                      email: String?,
                      message: String): Single<EntityWrapper<Boolean>> =
            userComplaintApiService.requestSendComplain(
                    userId = userId,
                    complaintId = complaintId,
                    phoneCode = phoneCode,
                    phoneNumber = phoneNumber,
                    email = email,
                    message = message
            )
                    .map { it.toSendComplainWrapper() }
                    .onErrorReturn { it.toSendErrorWrapper() }

    /**
     * Each call creates a new ResponseToWrapperHandler, so no handler state is shared between
     * requests.
     */
    private fun ComplaintOptionsNetwork.toPrepareDataWrapper(): EntityWrapper<UserComplainPrepareData> =
            ResponseToWrapperHandler().handleResponse(this) { mapPrepareData(it) }

    private fun ComplaintOptionsNetwork.mapPrepareData(it: ComplaintOptionsNetwork): UserComplainPrepareData =
            UserComplaintMapper().invoke(this)

    /**
     * The stack trace is printed before conversion, so failures still show in logs even though
     * subscribers see only a wrapper.
     */
    private fun Throwable.toPrepareErrorWrapper(): EntityWrapper<UserComplainPrepareData> {
        printStackTrace()
        return ResponseToWrapperHandler().handleError(this)
    }

    //Returns EntityWrapper depending on StatusResponse
    private fun StatusResponseNetwork.toSendComplainWrapper(): EntityWrapper<Boolean> =
            ResponseToWrapperHandler().handleResponse(this) { it.isSuccess }

    private fun Throwable.toSendErrorWrapper(): EntityWrapper<Boolean> {
        printStackTrace()
        return ResponseToWrapperHandler().handleError(this)
    }

}
