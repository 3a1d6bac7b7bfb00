package belrevia.feature.app_settings.api.domain.about_member

/**
 * Where the about-member screen leads: back, about the subscription (openScreen), the coupons;
 * setApplicationFlag ends the session once the profile is deleted.
 */
interface AboutMemberGlobalRouting {
    fun navigateBack()
    fun setApplicationFlag()
    fun openScreen()
    fun openCouponActivation()
}
