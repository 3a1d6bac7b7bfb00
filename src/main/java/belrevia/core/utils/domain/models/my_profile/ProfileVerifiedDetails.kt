package belrevia.core.utils.domain.models.my_profile

/** The member's verifications: the social networks confirmed (socialNetworks is 1 once one is). */
class ProfileVerifiedDetails(
    var socialNetworks: Int = 0,
    var socialNetworksVerified: MutableList<String> = ArrayList(),
) {
    fun addSocialNetworksVerified(name: String) {
        socialNetworksVerified.add(name)
    }
}
