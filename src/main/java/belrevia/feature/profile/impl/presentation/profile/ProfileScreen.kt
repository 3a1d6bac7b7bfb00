/*
 * Renders a member's profile in Compose and wires it to a ProfileScreenBinder, built once per
 * composition from the profile store found through the context's dependency lookup. The binder
 * exposes two streams: a state flow whose UIData drives everything drawn, and one-shot actions
 * that the private Context helpers at the end turn into a clipboard copy or a system share sheet.
 * Most taps become Event values dispatched to the binder, while gift sending and the highlighted
 * button go to the caller's callbacks. UIData.status picks the toolbar body: a spinner, the
 * success layout, or a message page with a back button.
 */
package belrevia.feature.profile.impl.presentation.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import belrevia.core.resources.progressIndicatorColor
import belrevia.core.resources.textPrimary
import belrevia.core.utils.di.general.storeLifecycleHolder
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.YesNoDialog
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.composables.CollapsingToolbar
import belrevia.core.utils.presentation.common.composables.errorVerticalArrangement
import belrevia.feature.profile.R
import belrevia.feature.profile.api.domain.profile_store.ProfileStore
import belrevia.feature.profile.impl.presentation.profile.binder.Event
import belrevia.feature.profile.impl.presentation.profile.binder.ProfileScreenBinder
import belrevia.feature.profile.impl.presentation.profile.di.ProfileComponentHolder
import belrevia.feature.profile.impl.presentation.profile.di.ProfileDependencies
import belrevia.feature.profile.impl.presentation.profile.blocks.SimilarUsersBlock

@Composable
internal fun ProfileScreen(
    initialData: ProfileStore.State.InitialData,
    onLimitLikes: () -> Unit,
    onClickHighlightedButton: () -> Unit,
    onSendGift: (
        userId: Int,
        userName: String,
        isMale: Boolean,
        photoUrl: String?,
        selectedPhotoPosition: Int?
    ) -> Unit
) {
    val context = LocalContext.current
    // The same lifecycle is shared by the binder, the success items and every SimilarUsersBlock,
    // so they all follow the hosting owner rather than their own.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val colors = MaterialTheme.colors
    // Each ad key is a timestamp kept across recreation by rememberSaveable; it is replaced with a
    // fresh time only when the storeLifecycleHolder input changes and the initializer runs again.
    // Both keys are created in the same call, so they may hold the same millisecond.
    val topAdKey = rememberSaveable(context.storeLifecycleHolder()) { mutableLongStateOf(System.currentTimeMillis()) }
    val bottomAdKey = rememberSaveable(context.storeLifecycleHolder()) { mutableLongStateOf(System.currentTimeMillis()) }

    // remember has no keys, so the binder and its store are built on the first composition only; a
    // later initialData or lifecycle passed to this function is not seen by the binder.
    val binder = remember {
        val deps = context.componentDependencies().getDependencies(ProfileDependencies::class.java)
        // The cast throws if the lookup returns anything other than ProfileDependencies, so the
        // screen cannot start without that registration.
        val dependencies = deps as ProfileDependencies
        val profileStore = ProfileComponentHolder.getComponent(context, dependencies).getProfileStore()
        ProfileScreenBinder(
            initialData,
            profileStore,
            lifecycle,
            context.resources,
            dependencies.dispatchersProvider()
        )
    }
    // collectAsState without an initial value works only on a StateFlow, so the first frame
    // already has the binder's current UIData, and every new value recomposes the screen.
    val uiData by binder.getUiState().collectAsState()

    // One-shot actions from the binder: copying the user id and sharing the profile
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this collection starts once, suspends for as long as the screen is
        // composed and is cancelled when it leaves. The context it captured is the one from that
        // first composition.
        binder.getSharedUiData().collect { sharedUiData ->
            when (sharedUiData) {
                is SharedUiData.CopyUserId -> context.copyMemberId(sharedUiData.userId)
                is SharedUiData.Share -> context.shareText(sharedUiData.subject, sharedUiData.message)
            }
        }
    }

    if (uiData.isContextMenuVisible) {
        // The menu exists only while the state flag is set. Closing it dispatches HideContextMenu,
        // so the binder decides when it disappears. Gifts sent from here pass a null photo
        // position, and nothing is sent while userId is null.
        ContextMenu(
            show = true,
            userId = uiData.userId,
            onSendGift = {
                uiData.userId?.let { userId ->
                    onSendGift(
                        userId,
                        uiData.userName,
                        uiData.gender is Gender.Male,
                        uiData.photoUrl,
                        null
                    )
                    // Gives the let block a Unit result; the callback's return value is not used
                    // either way.
                    Unit
                }
            },
            onShareClick = { binder.dispatch(Event.ClickShareButton) },
            onComplaintClick = { binder.dispatch(Event.ClickComplaintButton) },
            onBlockUserClick = { binder.dispatch(Event.ClickBlockUserButton) },
            onCopyClick = { binder.dispatch(Event.ClickCopyUserIdButton) },
            onRequestClose = { binder.dispatch(Event.HideContextMenu) },
            isBlocked = uiData.isBlocked,
            onUnblockUserClick = { binder.dispatch(Event.ClickUnblockUserButton) }
        )
    }

    // The dialog stays on screen for as long as the state carries text; both buttons only dispatch
    // events, and the binder's next state decides whether it closes.
    uiData.blockUserDialogText?.let {
        YesNoDialog(
            message = it,
            onNoClick = { binder.dispatch(Event.ClickCancelBlockUserButton) },
            onYesClick = { binder.dispatch(Event.ClickConfirmBlockUserButton) }
        )
    }
    // Null means the toolbar shows no badge; the mipmap is used only when hasBadge is true.
    val badgeImage = if (uiData.hasBadge) R.mipmap.U else null

    CollapsingToolbar(
        title = uiData.name,
        badgeImage = badgeImage,
        navigationButtonImage = R.mipmap.g,
        contextMenuButtonImage = R.mipmap.A,
        isHeaderExist = uiData.hasHeader,
        verticalArrangement = when (uiData.status) {
            is UIData.Status.UserIsIgnoring,
            is UIData.Status.UserIsInactive,
            is UIData.Status.UserNotFound,
            is UIData.Status.YouHaveBeenIgnored -> {
                // Only the four statuses that show a server message use the error arrangement.
                // Loading, Success, NetworkError and ServiceError fall into else and stay
                // top-aligned.
                errorVerticalArrangement()
            }
            else -> {
                Arrangement.Top
            }
        },
        header = if (uiData.hasHeader) {
            {
                // Unlike the context menu, the carousel's gift callback forwards the tapped photo
                // position, so the gift flow can open on that photo. Reporting a photo sends its
                // id in ClickComplaintDetailsButton.
                ProfilePhotoCarousel(
                    name = uiData.name,
                    isOnline = uiData.isOnline,
                    photos = uiData.photos,
                    isVerified = uiData.isVerified,
                    userId = uiData.userId,
                    gender = uiData.gender,
                    photoUrl = uiData.photoUrl,
                    favorite = uiData.isFavorite,
                    onReportPhotoClick = {
                        binder.dispatch(Event.ClickComplaintDetailsButton(photoId = it))
                    },
                    onMakeFavoriteClick = { binder.dispatch(Event.ClickFavoriteButton) },
                    onSendGift = { position ->
                        uiData.userId?.let { userId ->
                            onSendGift(
                                userId,
                                uiData.userName,
                                uiData.gender is Gender.Male,
                                uiData.photoUrl,
                                position
                            )
                        }
                    }
                )
            }
        } else {
            // A null header together with isHeaderExist false gives a toolbar with no collapsing
            // photo area.
            null
        },
        onNavigationButtonClick = { binder.dispatch(Event.ClickNavigationButton) },
        onContextMenuButtonClick = { binder.dispatch(Event.ClickContextMenuButton) },
        content = {
            when (val state = uiData.status) {
                // A single list item with no key, holding a 24 dp spinner centred inside 24 dp
                // padding.
                UIData.Status.Loading -> {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = colors.progressIndicatorColor,
                                strokeWidth = 3.dp
                            )
                        }
                    }
                }

                UIData.Status.Success -> {
                    // The success items take the user id from initialData, while the gift callback
                    // uses uiData.userId and does nothing while that is null. The ad keys are read
                    // here, during composition, so a new key value recomposes this branch.
                    success(
                        lifecycle = lifecycle,
                        topAdKey = topAdKey.getTopAdKey(),
                        bottomAdKey = bottomAdKey.getBottomAdKey(),
                        userId = initialData.userId,
                        uiData = uiData,
                        onClickSendGiftButton = {
                            uiData.userId?.let { userId ->
                                onSendGift(
                                    userId,
                                    uiData.userName,
                                    uiData.gender is Gender.Male,
                                    uiData.photoUrl,
                                    null
                                )
                            }
                        },
                        onClickHighlightedButton = {
                            onClickHighlightedButton.invoke()
                        },
                        onSendEvent = { event -> binder.dispatch(event) }
                    )
                }

                // Both error buttons use the label V and dispatch the same event as the toolbar's
                // back arrow, so retrying is not offered here, only leaving the screen.
                UIData.Status.NetworkError -> {
                    // Each status uses its own item key, so switching between statuses swaps the
                    // list item rather than reusing one.
                    item(key = "NetworkError") {
                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = stringResource(R.string.W),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            style = TextStyle(
                                color = colors.textPrimary,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Start
                            )
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        RoundedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .heightIn(min = 48.dp),
                            text = stringResource(R.string.V),
                            isLoading = false,
                            onClick = { binder.dispatch(Event.ClickNavigationButton) }
                        )
                    }
                }

                is UIData.Status.ServiceError -> {
                    // ServiceError is matched with is because it is a class, while NetworkError
                    // and Loading are matched by equality. The layout matches NetworkError apart
                    // from the message string.
                    item(key = "ServiceError") {
                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = stringResource(R.string.X),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            style = TextStyle(
                                color = colors.textPrimary,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Start
                            )
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        RoundedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .heightIn(min = 48.dp),
                            text = stringResource(R.string.V),
                            isLoading = false,
                            onClick = { binder.dispatch(Event.ClickNavigationButton) }
                        )
                    }
                }

                is UIData.Status.UserIsInactive -> {
                    // The message comes from the status itself. Unlike the ignoring states, this
                    // text has no horizontal padding.
                    item(key = "UserIsInactive") {
                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = state.message,
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                color = colors.textPrimary,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Start
                            )
                        )
                    }

                    // Similar users appear only when the state knows a user id. The key
                    // SimilarUsersBlock is repeated across branches, but only one branch runs per
                    // composition, so it stays unique in the list.
                    uiData.userId?.let { userId ->
                        item(key = "SimilarUsersBlock") {
                            SimilarUsersBlock(
                                userId = userId,
                                lifecycle = lifecycle,
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }

                is UIData.Status.UserNotFound -> {
                    // The same layout as the inactive case, with the message drawn bold and no
                    // button.
                    item(key = "UserNotFound") {
                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = state.message,
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                color = colors.textPrimary,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start
                            )
                        )
                    }

                    uiData.userId?.let { userId ->
                        item(key = "SimilarUsersBlock") {
                            SimilarUsersBlock(
                                userId = userId,
                                lifecycle = lifecycle,
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }

                is UIData.Status.UserIsIgnoring -> {
                    // Both ignoring states add a back button below the message, labelled Z here
                    // and a in YouHaveBeenIgnored, and then the similar-users block.
                    item(key = "UserIsIgnoring") {
                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = state.message,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            style = TextStyle(
                                color = colors.textPrimary,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Start
                            )
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        RoundedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .heightIn(min = 48.dp),
                            text = stringResource(R.string.Z),
                            isLoading = false,
                            onClick = { binder.dispatch(Event.ClickNavigationButton) }
                        )
                    }

                    uiData.userId?.let { userId ->
                        item(key = "SimilarUsersBlock") {
                            SimilarUsersBlock(
                                userId = userId,
                                lifecycle = lifecycle,
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }

                is UIData.Status.YouHaveBeenIgnored -> {
                    item(key = "YouHaveBeenIgnored") {
                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = state.message,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            style = TextStyle(
                                color = colors.textPrimary,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Start
                            )
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        RoundedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .heightIn(min = 48.dp),
                            text = stringResource(R.string.a),
                            isLoading = false,
                            onClick = { binder.dispatch(Event.ClickNavigationButton) }
                        )
                    }

                    uiData.userId?.let { userId ->
                        item(key = "SimilarUsersBlock") {
                            SimilarUsersBlock(
                                userId = userId,
                                lifecycle = lifecycle,
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    )
}

/**
 * Reading longValue from a composable call site subscribes that site to the state, so a changed
 * key recomposes it. ProfileScreen itself never writes the value.
 */
private fun MutableLongState.getTopAdKey(): Long {
    return this.longValue
}

/**
 * Reads the bottom key the same way as the top key; the two states are independent even when they
 * hold equal times.
 */
private fun MutableLongState.getBottomAdKey(): Long {
    return this.longValue
}

/**
 * Puts the id as plain text on the primary clip under the label memberId, so user 42 is copied as
 * "42". It then confirms with a short toast, replacing whatever the clipboard held before.
 */
private fun Context.copyMemberId(userId: Int) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("memberId", userId.toString())

    clipboard.setPrimaryClip(clip)

    Toast.makeText(this, R.string.Y, Toast.LENGTH_SHORT).show()
}

/**
 * Builds a text/plain ACTION_SEND with the subject and body as extras. Wrapping it in a chooser
 * titled by N shows the app picker on each share, and startActivity starts it from the
 * composition's context.
 */
private fun Context.shareText(subject: String, message: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    shareIntent.putExtra(Intent.EXTRA_TEXT, message)
    shareIntent.type = "text/plain"

    val shareChooserIntent = Intent.createChooser(shareIntent, getString(R.string.N))

    startActivity(shareChooserIntent)
}
