/*
 * Declares the navigation commands that callers use to leave the current screen. Every method
 * returns Unit, so a caller gets no result back, and how each move is carried out rests with the
 * implementation.
 */
package belrevia.core.routing.api.domain

import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.promo.PromoTarget
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import belrevia.core.utils.presentation.common.profile.ProfileInitialData

interface GlobalRouting {
    fun openSettings()
    fun openMyProfile()
    fun openProfile(initialData: ProfileInitialData)
    fun openMessages()
    fun openChat(initialData: ChatInitialData)
    fun openGifts()
    /**
     * Takes the member's fields one by one, and thumbUrl here must be non-null, unlike in
     * openUserComplaint.
     */
    fun openUserPreview(
        userId: Int,
        name: String,
        age: Int,
        location: String,
        thumbUrl: String,
        gender: Gender
    )
    fun openSympathies()
    /** The members who visited the signed-in member's profile (RouteScreen.Guests). */
    fun openGuests()
    /** Help: the member's inquiries to the support, and a new one (RouteScreen.Help). */
    fun openHelp()
    fun goBack()
    fun openPolls()
    /** The search filter, from the members search. */
    fun openSearch()
    /**
     * Takes the same fields as openUserPreview, but thumbUrl may be null, so a member without a
     * thumbnail can still be passed.
     */
    fun openUserComplaint(
        userId: Int,
        name: String,
        age: Int,
        location: String,
        thumbUrl: String?,
        gender: Gender
    )
    fun openDailyRewards()
    fun openScreenD()
    fun openScreenE()
    fun openExternalApp()
    fun openScreenH()
    /**
     * startWith is nullable, so a caller may pass no starting item.
     */
    fun openPrivilegeCarousel(startWith: PrivilegeCarouselItem?)
    fun openQuarantinePopupIfNeeded()
    fun openSelfieQuarantineIfNeeded()
    fun openSelfieVerificationIfNeeded()
    fun handlePromo(target: PromoTarget)
    fun openScreenO()
    fun openUploadPhoto()
    fun openScreenR()
    /**
     * Takes the same nullable startWith as openPrivilegeCarousel.
     */
    fun openPrivilegeCarouselStart(startWith: PrivilegeCarouselItem?)
    fun openSpinner()
    fun openScreenW()
    /**
     * popupId may be null, while message is always required.
     */
    fun showPopupMessage(popupId: Long?, message: String)
    fun openScreenY()
}
