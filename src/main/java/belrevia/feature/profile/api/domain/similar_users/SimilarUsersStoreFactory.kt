package belrevia.feature.profile.api.domain.similar_users

import belrevia.core.network.api.core.ApiResult
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

/**
 * Builds the similar users store; its handlers read what they need from here.
 */
class SimilarUsersStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val dispatchers: DispatchersProvider,
    internal val router: GlobalRouting,
    internal val dataSource: SimilarUsersDataSource,
) {
    fun create(): SimilarUsersStore = SimilarUsersStoreImpl(this)
}

/**
 * The first page of similar members, without the member whose profile is shown; a failed load
 * leaves the list as it was.
 */
internal fun loadSimilarUsers(
    factory: SimilarUsersStoreFactory,
    intent: SimilarUsersStore.Intent.Init,
    scope: CoroutineExecutorScope<SimilarUsersStore.State, Msg, SimilarUsersStore.Action, SimilarUsersStore.Label>,
): suspend CoroutineScope.() -> Unit = {
    factory.dataSource.getSimilarUsers(page = 1, pageSize = SIMILAR_USERS_PAGE_SIZE).collect { result ->
        if (result is ApiResult.Success) {
            withContext(factory.dispatchers.main) {
                scope.dispatch(Msg.GetSimilarUsersSuccess(result.data.filter { it.userId != intent.userId }))
            }
        }
    }
}

private const val SIMILAR_USERS_PAGE_SIZE = 10
