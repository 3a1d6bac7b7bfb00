package com.bratevan.net.models.mappers.main.complain

import com.bratevan.net.models.entities.main.complain.UserComplainPrepareData
import com.bratevan.net.models.network.main.complains.ComplaintOptionsNetwork

/**
 * The reasons as the complaint screen lists them; a reason without an id or a title is left out.
 */
class UserComplaintMapper : (ComplaintOptionsNetwork) -> UserComplainPrepareData {
    override fun invoke(network: ComplaintOptionsNetwork): UserComplainPrepareData =
        UserComplainPrepareData(
            complaints = network.options.orEmpty().mapNotNull { option ->
                val id = option.id ?: return@mapNotNull null
                option.title?.let { UserComplainPrepareData.UserComplaint(id, it) }
            },
            countryPhoneCode = network.phoneCode,
            phone = network.phone,
        )
}
