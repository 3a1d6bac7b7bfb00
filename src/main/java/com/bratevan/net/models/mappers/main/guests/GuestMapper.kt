/*
 * Maps a guest's profile block to the Guest domain model and returns null for a null input, so
 * callers can drop absent entries. Missing numbers become 0 and missing strings become empty;
 * gender, role and highlighted photos follow the same rules as the gift mapper's user info.
 */
package com.bratevan.net.models.mappers.main.guests

import com.bratevan.net.models.entities.main.guests.Guest
import com.bratevan.net.models.network.main.guests.GuestsNetwork
import belrevia.core.profile.api.domain.models.Role
import belrevia.core.utils.domain.models.Gender

class GuestMapper : Function1<GuestsNetwork.UserInfo?, Guest?> {
    override fun invoke(guestNetwork: GuestsNetwork.UserInfo?): Guest? {
        if (guestNetwork != null) {
            return Guest(
                id = guestNetwork.memberId ?: 0,
                name = guestNetwork.name ?: "",
                age = guestNetwork.age ?: 0,
                gender = if (guestNetwork.genderNetwork?.id == 2) Gender.Female else Gender.Male,
                isVerified = guestNetwork.isProfileVerified,
                isHighlighted = guestNetwork.isBold,
                isFavorite = guestNetwork.isFavorite,
                isOnline = guestNetwork.isOnline,
                onlineAgo = guestNetwork.onlineAgo ?: "",
                photoUrl = guestNetwork.mainPhoto?.image ?: "",
                thumbUrl = guestNetwork.mainPhoto?.thumbnail ?: "",
                highlightedPhotoUrls = guestNetwork.boldPhotos?.filter { !it.thumbnail.isNullOrEmpty() }
                    ?.mapTo(ArrayList()) {
                        // Only non-empty thumbnails reach this point. A null boldPhotos falls back
                        // to a one-item list holding the main thumbnail, or to null if that
                        // thumbnail is also missing.
                        it.thumbnail!!
                    } ?: guestNetwork.mainPhoto?.thumbnail?.let { arrayListOf(it) },
                role = if (guestNetwork.role == "support") Role.Support else Role.User,
                location = guestNetwork.location?.title ?: "",
            )
        } else {
            return null
        }
    }
}
