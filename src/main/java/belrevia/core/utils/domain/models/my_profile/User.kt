/*
 * Holds the signed-in member's profile as mutable fields, each with a default, which callers may
 * change after parsing. Several flags are plain ints, and the helper methods below turn gender id,
 * bold and profileVerified into booleans by comparing with one value. Nested sections use the
 * types of this package, the API's Gender with its id, Photo, Car, Gift and PopupItemNetwork for
 * the trial offer. Because User is a data class, equality and copy cover every constructor
 * parameter, and a copy shares the lists and nested objects instead of duplicating them.
 */
package belrevia.core.utils.domain.models.my_profile

import belrevia.core.network.api.common.Gender
import belrevia.core.utils.domain.models.Photo
import belrevia.core.utils.domain.models.my_profile.automobile.Car
import belrevia.core.utils.domain.models.my_profile.gifts.Gift
import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork

/**
 * The signed-in member's profile as the API sends it; UserJsonAdapter reads it (the parameters'
 * order is the adapter's). A key missing from the answer leaves the default. The legacy member store
 * (UserCommand) changes it in place.
 */
data class User(
    var memberId: Int = 0,
    var status: Int = 0,
    var username: String = "",
    var name: String = "",
    var dob: String = "",
    var age: Int = 0,
    var gender: Gender? = null,
    var height: Int? = null,
    var weight: Int? = null,
    var onlineAgo: String = "",
    var online: Int = 0,
    var bold: Int = 0,
    var boldTitle: String? = null,
    var boldTillTimestamp: String? = null,
    var boldForHours: Int = 0,
    var boldInPast: Boolean = false,
    var invisible: Int = 0,
    var invisibleTitle: String? = null,
    var invisibleTillTimestamp: String? = null,
    var invisibleForHours: Int = 0,
    var advancedSearchTillTimestamp: String? = null,
    var totalPhotos: Int = 0,
    var location: Location? = null,
    var look: Look? = null,
    var mainPhoto: Photo? = null,
    var email: String? = null,
    var emailChange: Int = 0,
    var balance: Int = 0,
    var searchPosition: Int = 0,
    var flags: Flags = Flags(),
    var smartAssistantStatus: Int = 0,
    var searchPositionTitle: String = "",
    var searchPositionCountryTitle: String = "",
    var profileProgress: Int = 0,
    var abonementStatus: String = "",
    var abonementPaidTill: String = "",
    var appDefaultScreen: String = "",
    var appDefaultSearchCols: Int = 0,
    var defaultSearchWithPhoto: Int = 0,
    var aboutYourself: AboutYourself? = null,
    var photos: List<Photo>? = null,
    var boldPhotos: List<Photo>? = null,
    var countryBorn: List<PropertyList> = emptyList(),
    var car: Car? = null,
    var extParams: List<ExtParam>? = null,
    var memberOwnerContact: String = "",
    var userOwnerContactStatus: String = "",
    var likeStatus: String = "",
    var favoriteStatus: Int = 0,
    var receivedLikeStatus: String? = null,
    var canSendGift: Int = 0,
    var shareToFriend: ShareToFriend? = null,
    var giftsFrom: List<Gift> = emptyList(),
    var distance: String = "",
    var distanceShort: String = "",
    var role: String? = null,
    var profileVerified: Int = 0,
    var profileVerifiedDetails: ProfileVerifiedDetails? = null,
    var units: String? = null,
    var genderCanChange: List<PropertyList>? = null,
    var dobCanChange: Int = 0,
    var messagesImages: String? = null,
    var messagesVoices: String? = null,
    var serviceChatForCoins: String? = null,
    var profileTemplate: ProfileTemplate? = null,
    var welcomeMessage: WelcomeMessage? = null,
    var trialTariff: PopupItemNetwork? = null,
    var buttonMembershipFree: String? = null,
    var messagesVoicesDuration: Int = 0,
    var rewardedVideo: String? = null,
    var countryCode: String? = null,
    var quarantine: Boolean? = null,
    var agreeLanguagesInternational: AgreeLanguagesInternational? = null,
    var nameInternational: String? = null,
    var daysFromSignUp: Int? = null,
) {
    /** Gender id 1 is a man, as the API numbers them. */
    fun isMale(): Boolean = gender?.id == 1

    // Only bold == 1 is bold; 0 or any other number the server sends reads false, whatever
    // boldTillTimestamp or boldForHours hold.
    fun isBold(): Boolean = bold == 1

    // Only 1 counts; profileVerifiedDetails is not consulted, so a listed social network alone
    // does not make this true.
    fun isProfileVerified(): Boolean = profileVerified == 1
}
