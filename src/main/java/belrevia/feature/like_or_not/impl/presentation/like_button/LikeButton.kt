/*
 * Wraps caller-supplied like-button content, passing it the current like flag and a click
 * callback, and shows a match dialog whenever the state holds dialog users. A binder is built once
 * per composition from the store and the dispatcher dependencies, and it turns events into state
 * and labels. Its state is collected as Compose state, its labels are watched for the like-limit
 * signal, and it is disposed when the composable leaves composition. Init is dispatched only once
 * both user id and gender are known, and nothing is drawn before then.
 */
package belrevia.feature.like_or_not.impl.presentation.like_button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.like_or_not.api.domain.like_button_store.LikeButtonStore
import belrevia.feature.like_or_not.impl.presentation.MatchLikeDialog
import belrevia.feature.like_or_not.impl.presentation.like_button.binder.Event
import belrevia.feature.like_or_not.impl.presentation.like_button.binder.LikeButtonBinder
import belrevia.feature.like_or_not.impl.presentation.like_button.di.LikeButtonComponentHolder
import belrevia.feature.like_or_not.impl.presentation.like_button.di.LikeButtonDependencies

@Composable
fun LikeButton(
    userId: Int?,
    gender: Gender?,
    photoUrl: String,
    isLike: Boolean,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    onLimitLike: () -> Unit,
    content: @Composable (isLike: Boolean, onLikeClick: () -> Unit) -> Unit,
) {

    val context = LocalContext.current
    // The remember call has no keys, so the binder keeps the lifecycle it first captured even if
    // the lifecycle parameter changes later.
    val binder: LikeButtonBinder = remember {
        val deps = context.componentDependencies().getDependencies(LikeButtonDependencies::class.java) as LikeButtonDependencies
        LikeButtonBinder(
            store = LikeButtonComponentHolder.get(context).store,
            lifecycle = lifecycle,
            dispatchersProvider = deps.getDispatchersProvider(),
        )
    }
    DisposableEffect(binder) { onDispose { binder.dispose() } }
    val state by binder.state.collectAsState()

    // Keyed on Unit, so collection starts once and lasts while the composable stays composed, and
    // every label other than LimitLikes is ignored.
    LaunchedEffect(Unit) {
        binder.labels.collect {
            if (it == LikeButtonStore.Label.LimitLikes) {
                onLimitLike()
            }
        }
    }

    // Re-runs only when userId or gender changes, so a new photoUrl or isLike alone does not send
    // Init again.
    LaunchedEffect(userId, gender) {
        if (userId != null && gender != null) {
            binder.dispatch(Event.Init(userId, gender, photoUrl, isLike))
        }
    }

    val _userId = userId
    val _gender = gender

    if (_userId == null || _gender == null) return

    content(state.isLike) {
        binder.dispatch(Event.ClickLikeButton)
    }

    // isVisible is always true because the dialog is removed from composition whenever the state
    // carries no users.
    val matchLikesDialogUsersData = state.matchLikesDialogUsers ?: return
    MatchLikeDialog(
        isVisible = true,
        users = matchLikesDialogUsersData,
        onFindAcquaintance = { binder.dispatch(Event.ClickWriteMessageButton) },
        onClose = { binder.dispatch(Event.ClickHideMatchLikeButton) },
    )
}
