package com.bratevan.net.data.main.complain

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import com.bratevan.net.ContextHolder
import com.bratevan.net.models.entities.main.complain.UserComplainPrepareData
import gayfriendly.gay.dating.app.R
import io.reactivex.Single

/**
 * The complaint feature's data: the reasons to pick from, and the complaint sent with the phone
 * the preparation gave. A failure comes back as the text to show.
 */
class SendUserComplaintFeatureRepositoryImpl(
    private val userComplainDataSource: UserComplainDataSource,
    globalNewsDataSource: GlobalNewsDataSource,
    private val contextHolder: ContextHolder,
) {

    fun fetchPrepareData(): Single<EntityWrapper<UserComplainPrepareData>> =
        userComplainDataSource.fetchPrepareData()

    fun sendComplaint(
        userId: Int,
        complaintId: Int,
        prepareData: UserComplainPrepareData,
        message: String,
    ): Single<EntityWrapper<Boolean>> =
        userComplainDataSource.sendComplaint(
            userId = userId,
            complaintId = complaintId,
            phoneCode = prepareData.countryPhoneCode.orEmpty(),
            phoneNumber = prepareData.phone.orEmpty(),
            email = null,
            message = message,
        )

    /** The server's own text for a refused call, else the app's general one. */
    fun errorText(state: EntityWrapper.State): String =
        (state as? EntityWrapper.State.UserError)?.message
            ?: contextHolder.getContext().getString(R.string.default_error_message)
}
