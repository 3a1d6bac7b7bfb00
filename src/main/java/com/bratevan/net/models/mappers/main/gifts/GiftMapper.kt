/*
 * Converts one parsed gift entry into the Gift domain model, with the sender's profile nested as
 * Gift.UserInfo. Missing network values become 0, empty strings or false, and UserInfo is built
 * even when the user block is absent; only highlightedPhotoUrls can remain null.
 */
package com.bratevan.net.models.mappers.main.gifts

import com.bratevan.net.models.entities.main.gifts.Gift
import com.bratevan.net.models.network.main.gifts.GiftsNetwork
import belrevia.core.profile.api.domain.models.Role
import belrevia.core.utils.domain.models.Gender

class GiftMapper : Function1<GiftsNetwork.GiftNetwork, Gift> {
    override fun invoke(network: GiftsNetwork.GiftNetwork): Gift {
        return Gift(
            order = network.giftOrder ?: 0,
            senderUserId = network.senderMemberId ?: 0,
            iconUrl = network.giftIcon ?: "",
            visibility = if (network.isPrivate) Gift.GiftVisibility.Private else Gift.GiftVisibility.Public,
            userInfo = Gift.UserInfo(
                id = network.userInfo?.memberId ?: 0,
                name = network.userInfo?.name ?: "",
                age = network.userInfo?.age ?: 0,
                gender = if (network.userInfo?.genderNetwork?.id == 2) {
                    // Only gender id 2 gives Female; a missing user, a missing gender or any other
                    // id gives Male.
                    Gender.Female
                } else {
                    Gender.Male
                },
                isVerified = network.userInfo?.isProfileVerified ?: false,
                isHighlighted = network.userInfo?.isBold ?: false,
                isFavorite = network.userInfo?.isFavorite ?: false,
                isOnline = network.userInfo?.isOnline ?: false,
                onlineAgo = network.userInfo?.onlineAgo ?: "",
                photoUrl = network.userInfo?.mainPhoto?.image ?: "",
                thumbUrl = network.userInfo?.mainPhoto?.thumbnail ?: "",
                highlightedPhotoUrls = network.userInfo?.boldPhotos?.filter { !it.thumbnail.isNullOrEmpty() }
                    ?.mapTo(ArrayList()) {
                        // The filter above ensures this thumbnail is not null. If boldPhotos is
                        // present but has no usable thumbnails, the result is an empty list; the
                        // main-photo fallback below is used only when boldPhotos itself is null.
                        it.thumbnail!!
                    } ?: network.userInfo?.mainPhoto?.thumbnail?.let { arrayListOf(it) },
                role = if (network.userInfo?.role == "support") Role.Support else Role.User,
                location = network.userInfo?.location?.title ?: "",
            )
        )
    }
}
