package belrevia.feature.new_events_counter.impl.data

import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LogoutEvent
import belrevia.feature.app_events.api.news.ReadAllNewMessagesNews
import belrevia.feature.app_events.api.news.ReadNewMessagesFromUserNews
import belrevia.feature.app_events.api.news.UnreadUserMessagesNews
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Counts unread messages from the news: each member's count as UnreadUserMessagesNews last told
 * it (the inner notifications send it with each new message), dropped when that member's or all
 * messages are read, and on sign-out.
 */
class NewEventsCounterDataStoreImpl(
    globalNewsDataSource: GlobalNewsDataSource,
    scope: ApplicationCoroutineScope,
) : NewEventsCounterDataStore {

    private val unreadByMember = MutableStateFlow<Map<Int, Int>>(emptyMap())

    init {
        globalNewsDataSource.observeNews().onEach { news ->
            when (news) {
                is UnreadUserMessagesNews -> unreadByMember.value += news.userId to news.count
                is ReadNewMessagesFromUserNews -> unreadByMember.value -= news.userId
                ReadAllNewMessagesNews, LogoutEvent -> unreadByMember.value = emptyMap()
            }
        }.launchIn(scope)
    }

    override fun newMessagesCountFlow() = unreadByMember.map { it.values.sum() }
}
