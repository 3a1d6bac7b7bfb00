package com.bratevan.net.models.mappers.main.profile

import belrevia.core.network.api.user.models.ProfileResponse
import belrevia.core.utils.domain.models.profile.OnlineStatus
import com.bratevan.net.models.network.main.profile.OnlineStatusNetwork

/**
 * Maps the legacy profile calls' answers: the member of a profile answer, and an online status.
 */
class ProfileMapper {
    fun mapProfile(network: ProfileResponse): ProfileResponse.ProfileNetwork? = network.user

    fun mapOnlineStatus(network: OnlineStatusNetwork): OnlineStatus =
        OnlineStatus(network.isOnline == true, network.lastVisit)
}
