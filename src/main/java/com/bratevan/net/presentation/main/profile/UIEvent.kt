/*
 * Models the profile screen's user actions as one closed set. Actions without data are singleton
 * data objects; the rest are data classes carrying the index, id, position or property values they
 * need. Since the class is sealed, a when over UIEvent can be exhaustive, so a new subclass must
 * be handled in each such when.
 */
package com.bratevan.net.presentation.main.profile

import belrevia.core.profile.api.domain.models.Property
import belrevia.core.profile.api.domain.models.PropertyId

sealed class UIEvent {
    data object ClickRetryButton : UIEvent()
    data object ClickBackButton : UIEvent()
    data object ClickSendMessageButton : UIEvent()
    data object ClickSendGiftButton : UIEvent()
    data object ClickRandomSendGiftButton : UIEvent()
    data object ClickLikeButton : UIEvent()
    data object ClickFavoriteButton : UIEvent()
    data object ClickContextMenuButton : UIEvent()
    /**
     * index is not bounded here to the number of photos.
     */
    data class ClickPhotoButton(val index: Int): UIEvent()
    data object ClickShareToFriendButton : UIEvent()
    data object ClickCloseMatchLikesButton : UIEvent()
    data object ClickCopyUserIdButton : UIEvent()
    data object ClickGetMoreVotedPollsButton : UIEvent()
    data object ClickGetPollsButton : UIEvent()
    data object ClickSendComplainButton : UIEvent()
    data object ClickConfirmBlockedUserButton : UIEvent()
    data object ClickBlockedUserButton : UIEvent()
    data object ClickUnblockedUserButton : UIEvent()
    data object ClickTopPromo : UIEvent()
    data object ClickBottomPromo : UIEvent()
    data object ClickMemberIsHighlightedSection: UIEvent()
    data class ClickMemberCarouselItem(val userId: Int) : UIEvent()
    data class PhotoPagerChangedPosition(val position: Int): UIEvent()
    /**
     * Entries may be null, so a receiver must handle empty slots.
     */
    data class SendMyPropertyValues(val property: Property, val values: List<PropertyValue?>): UIEvent()
    data class SendMyPropertyLongValue(val property: Property, val value: Long): UIEvent()
    data class SendMyPropertyStringValue(val property: Property, val value: String): UIEvent()
    /**
     * Carries only the id, unlike the Send events above, which carry the whole Property.
     */
    data class FillMyProperty(val propertyId: PropertyId): UIEvent()
}
