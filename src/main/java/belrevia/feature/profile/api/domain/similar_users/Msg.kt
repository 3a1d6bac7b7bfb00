/*
 * Internal messages the executor dispatches and the reducer folds into the store's state.
 */
package belrevia.feature.profile.api.domain.similar_users

import belrevia.feature.profile.api.domain.similar_users.models.SimilarUser

internal sealed class Msg {
    data class Init(val userId: Int) : Msg()
    data class GetSimilarUsersSuccess(val items: List<SimilarUser>) : Msg()
}
