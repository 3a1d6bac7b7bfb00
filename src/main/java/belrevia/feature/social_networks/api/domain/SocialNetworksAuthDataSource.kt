package belrevia.feature.social_networks.api.domain

import belrevia.core.utils.domain.models.Gender
import io.reactivex.Observable
import java.util.Date

/**
 * Sign-in through a social network account: what the network tells about the member, which the
 * sign-up form starts from.
 */
interface SocialNetworksAuthDataSource {

    /**
     * The networks offered on the welcome screen.
     */
    fun availableNetworks(): List<SocialNetwork>

    /**
     * One SocialNetworkData when the member allowed the sign-in; completes empty when cancelled
     * or when the network's client is not on the device.
     */
    fun signIn(network: SocialNetwork): Observable<SocialNetworkData>

    enum class SocialNetwork { Google, Vk, Telegram }

    data class SocialNetworkData(
        val socialNetworkId: String?,
        val name: String,
        val gender: Pair<Gender, Gender>?,
        val birthDate: Date?,
        val email: String?,
        val engagementPartnerships: String?,
        val authMethod: String?,
    )
}
