/*
 * Reacts to app-wide news events that reach the profile store as ReceiveNews actions. A when on
 * the news type picks the reaction. Most kinds apply only when their userId matches the shown
 * profile's userId; they then dispatch a message for the like, favorite or unread-counter change,
 * or reload the profile through the factory. Reading all messages zeroes the counter and an update
 * of my profile reloads it, both without the userId check. Any other news kind is ignored.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.app_events.api.news.LikeUserNews
import belrevia.feature.app_events.api.news.ReadAllNewMessagesNews
import belrevia.feature.app_events.api.news.ReadNewMessagesFromUserNews
import belrevia.feature.app_events.api.news.SentGiftNews
import belrevia.feature.app_events.api.news.SwitchUserFavoriteStatusNews
import belrevia.feature.app_events.api.news.UnreadUserMessagesNews
import belrevia.feature.app_events.api.news.UpdatedMyProfileDataNews
import belrevia.feature.profile.api.domain.profile_store.ProfileStore.Action.ReceiveNews

internal class ReceiveNewsActionHandler(private val factory: ProfileStoreFactory) :
	Function2<CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>, ProfileStore.Action.ReceiveNews, Unit> {

	override fun invoke(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		action: ReceiveNews,
	) {
		handleReceiveNews(scope, action)
	}

	private fun handleReceiveNews(
		scope: CoroutineExecutorScope<ProfileStore.State, Msg, ProfileStore.Action, ProfileStore.Label>,
		action: ReceiveNews,
	) { when (val news = action.news) {

		is LikeUserNews -> {
			// Before the profile is loaded, profile?.userId is null, so news about a real user id
			// is skipped.
			if (news.userId == scope.state().profile?.userId) {
				scope.dispatch(Msg.ChangeLikeStatus(true))
			}
		}

		is SentGiftNews -> {
			if (news.userId == scope.state().profile?.userId) {
				factory.loadProfile(scope)
			}
		}

		is SwitchUserFavoriteStatusNews -> {
			if (news.userId == scope.state().profile?.userId) {
				scope.dispatch(Msg.ChangeFavoriteStatus(isFavorite = news.isFavorite))
			}
		}

		is ReadAllNewMessagesNews -> {
			// Applied with no user id check, whatever profile is shown.
			scope.dispatch(Msg.UpdateUnreadMessageCounter(0))
		}

		is UnreadUserMessagesNews -> {
			if (news.userId == scope.state().profile?.userId) {
				scope.dispatch(Msg.UpdateUnreadMessageCounter(news.count))
			}
		}

		is ReadNewMessagesFromUserNews -> {
			if (news.userId == scope.state().profile?.userId) {
				scope.dispatch(Msg.UpdateUnreadMessageCounter(0))
			}
		}

		is UpdatedMyProfileDataNews -> {
			factory.loadProfile(scope)
		}

		else -> {}
	} }
}
