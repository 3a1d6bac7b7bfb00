package belrevia.feature.highlight_profile.impl.domain

/**
 * The way to more coins when the member has too few to highlight the profile.
 */
fun interface BoldMemberRouter {
    fun openCoinsHighlightScreen()
}
