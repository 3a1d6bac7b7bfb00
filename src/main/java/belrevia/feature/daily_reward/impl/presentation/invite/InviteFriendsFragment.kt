/*
 * Hosts the invite-friends screen in a Compose fragment and drives it from an MVIKotlin
 * InviteFriendStore, got through the local store owner with a Koin factory. Store states are
 * mapped to a UI state that feeds InviteFriendsScreen, and its button callbacks send intents back
 * to the store. One-shot labels from the store trigger side effects: copying the link with a toast
 * and a short vibration, or opening the system share sheet with the message and link.
 */
package belrevia.feature.daily_reward.impl.presentation.invite

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.invite.InviteFriendStore

import belrevia.core.utils.domain.models.Gender

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

import org.koin.compose.getKoin

internal class InviteFriendsFragment : ComposeViewFragment() {

    @Composable
    override fun composeContent() {
        BelreviaTheme {
            val context = LocalContext.current
            val clipboardManager = LocalClipboardManager.current
            val linkCopiedStr = stringResource(R.string.s)
            // The store is kept by the owner under its class name
            val storeName = InviteFriendStore::class.java.name
            val storeOwner = LocalStoreOwner.current
            val koin = getKoin()
            // Remembered per name and owner, so recomposition reuses the same store reference
            // instead of calling getStore again.
            val store = remember(storeName, storeOwner) {
                storeOwner.getStore(storeName) { koin.get<InviteFriendStore>() }
            } as InviteFriendStore
            // Remembered so the mapped flow is built once; distinctUntilChanged stops equal UI
            // states from causing recomposition.
            val uiStateFlow = remember {
                store.states.drop(0).map { it.toUIState() }.distinctUntilChanged()
            }
            // Seeding with the store's current state gives the first frame real data before the
            // flow emits.
            val uiState by uiStateFlow.collectAsState(store.state.toUIState())

            // Keyed on Unit, so labels are collected once for as long as this content stays
            // composed, and collection is cancelled when it leaves.
            LaunchedEffect(Unit) {
                store.labels.collect {
                    when (it) {
                        is InviteFriendStore.Label.CopyLink -> {
                            // The link is copied first, then the user is told with a toast and a
                            // vibration.
                            clipboardManager.setText(AnnotatedString(it.link))
                            showToast(context, linkCopiedStr)
                            vibrate()
                        }
                        is InviteFriendStore.Label.ShareLink -> {
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.v, it.friendName))
                                // The shared text is the message, a space, then the link: message
                                // M and link L give "M L".
                                putExtra(Intent.EXTRA_TEXT, "${it.message} ${it.link}")
                                type = "text/plain"
                            }

                            // The chooser lets the user pick the target app and is started with an
                            // empty title.
                            val shareIntent = Intent.createChooser(sendIntent, "")
                            startActivity(shareIntent)
                        }
                    }
                }
            }

            // Each Gender value maps to its own string resource, which is passed to the screen as
            // text.
            val gender = when (uiState.gender) {
                Gender.Female -> stringResource(R.string.t)
                Gender.Male -> stringResource(R.string.u)
            }

            // Each screen callback only sends a store intent; results come back as new states or
            // labels.
            InviteFriendsScreen(
                gender = gender,
                progress = uiState.progress,
                friendName = uiState.friendName,
                taskName = uiState.taskName,
                taskDescription = uiState.taskDescription,
                taskCompleted = uiState.taskCompleted,
                onBackPressed = { store.accept(InviteFriendStore.Intent.Exit) },
                onCopyLinkPressed = { store.accept(InviteFriendStore.Intent.CopyLink) },
                onCheckInvitePressed = { store.accept(InviteFriendStore.Intent.Shared) }
            )
        }
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun vibrate() {
        // On API 31 and above the default vibrator comes from VibratorManager; older versions use
        // the deprecated vibrator service.
        val vibrator = if (Build.VERSION.SDK_INT >= 31) {
            val vibratorManager = requireActivity().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // An 80 ms one-shot at default amplitude; any exception is swallowed, so a failed
        // vibration never interrupts the copy-link flow.
        try {
            val vibrationDuration = 80L
            vibrator.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE))
        } catch (_: Exception) {
        }
    }
}
