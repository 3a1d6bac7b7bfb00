package belrevia.feature.social_networks.api.domain

import belrevia.core.network.api.core.ApiResult

/** Verifies the member's social network accounts at the server. */
interface SocialNetworksVerifyRepository {
    /**
     * Google's sign-in from the activity in front, then the account verified at the server; a
     * ServiceError with an empty message when no account was picked.
     */
    suspend fun verifyGoogle(): ApiResult<Unit>
}
