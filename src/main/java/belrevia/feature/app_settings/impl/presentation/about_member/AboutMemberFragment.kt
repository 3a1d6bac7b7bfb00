/*
 * Renders the member settings screen in Compose and drives it through one feature object from a
 * scoped component. Taps become UIEvent values, which onUiEvent maps onto Wish values sent to the
 * feature; the feature's state stream drives the assist switch, the progress indicator and both
 * dialogs. Its news stream carries one-off effects, and this screen handles only the id copy. The
 * feature is built lazily and its scope is released only when the fragment really leaves.
 */
package belrevia.feature.app_settings.impl.presentation.about_member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrevia.core.resources.textPrimary
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.feature.app_settings.impl.domain.about_member.News
import belrevia.feature.app_settings.impl.domain.about_member.Wish
import belrevia.feature.app_settings.impl.domain.about_member.di.AboutMemberFeatureDependencies
import belrevia.feature.app_settings.impl.domain.about_member.di.AboutMemberFeatureScopedComponent
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import gayfriendly.gay.dating.app.R
import io.reactivex.Observable
import org.koin.core.context.GlobalContext

// Thin horizontal divider, one pixel high
@Composable
private fun Line(modifier: Modifier = Modifier) {
    // One pixel is converted with the current density, so at density 2.0 the height is 0.5 dp and
    // the line stays one pixel thick on any screen.
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(with(density) { 1.toDp() })
            .background(color = colorResource(id = R.color.line_color))
    )
}

/**
 * About the member (my profile's section): the member's id (a tap copies it), about the
 * subscription, the assist mode, restore purchases, coupons and deleting the profile, over the
 * feature of the feature-scoped component.
 */
internal class AboutMemberFragment : ComposeViewFragment() {

    /**
     * Built on first access, during the first composition; the dependencies are looked up by class
     * from the context and cast, so a registration of another type makes the cast throw here.
     */
    private val feature by lazy {
        AboutMemberFeatureScopedComponent.createComponent(
            requireContext().componentDependencies().getDependencies(AboutMemberFeatureDependencies::class.java) as AboutMemberFeatureDependencies
        ).aboutMemberFeature
    }

    /**
     * The when is an expression over the sealed UIEvent, so an event added without a branch here
     * stops compilation; each event yields exactly one Wish.
     */
    private fun onUiEvent(event: UIEvent) = feature.accept(
        when (event) {
            UIEvent.ClickUserIdTitle -> Wish.CopyUserId
            UIEvent.ClickAboutSubscriptionButton -> Wish.NavigateToAboutSubscription
            UIEvent.ClickNavigationButton -> Wish.Close
            is UIEvent.SwitchAssistButton -> Wish.SwitchAssistMode(event.checked)
            UIEvent.ClickRecoveryPurchasesButton -> Wish.RecoveryPurchases
            UIEvent.ClickCouponsButton -> Wish.NavigateToCoupons
            UIEvent.ClickDeleteProfileButton -> Wish.PrepareDeleteProfile
            UIEvent.ClickConfirmDeleteProfileButton -> Wish.DeleteProfile
            UIEvent.ClickCancelDeleteProfileButton -> Wish.CancelDeleteProfile
            UIEvent.ClickCloseAlertDialogButton -> Wish.ClearDialogs
        }
    )

    @Composable
    override fun composeContent() {
        // Seeded with the feature's current state so the first frame has data; each later emission
        // recomposes the screen.
        val state by Observable.wrap(feature).subscribeAsState(feature.state)
        // Read once and kept by remember, so later profile changes do not update the shown id
        // while this composition lives.
        val memberId = remember { GlobalContext.get().get<MyProfileDataSource>().getMyProfile().memberId }
        // Resolved here because stringResource works only inside a composable, not in the
        // subscription callback below.
        val copied = stringResource(R.string.about_member_id_copied)
        // Keyed on Unit, so the news subscription is made once when the content enters composition
        // and disposed when it leaves; news of other kinds is ignored.
        DisposableEffect(Unit) {
            val news = Observable.wrap(feature.news).subscribe { news ->
                if (news is News.CopyUserId) {
                    val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                    // Puts the id on the clipboard as plain text labelled memberId, then confirms
                    // with a short toast.
                    clipboard.setPrimaryClip(ClipData.newPlainText("memberId", news.userId))
                    Toast.makeText(requireContext(), copied, Toast.LENGTH_SHORT).show()
                }
            }
            onDispose { news.dispose() }
        }
        Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { onUiEvent(UIEvent.ClickNavigationButton) }) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colors.textPrimary)
                }
                Text(stringResource(R.string.my_profile_about_member), color = MaterialTheme.colors.textPrimary)
            }
            AboutRow(stringResource(R.string.about_member_id, memberId)) { onUiEvent(UIEvent.ClickUserIdTitle) }
            AboutRow(stringResource(R.string.about_member_subscription)) { onUiEvent(UIEvent.ClickAboutSubscriptionButton) }
            Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.about_member_assist), color = MaterialTheme.colors.textPrimary, modifier = Modifier.weight(1f))
                // The switch only shows the feature's state; a tap sends the requested value, and
                // the knob moves once the feature emits a state with the new flag.
                Switch(checked = state.isAssistMode, onCheckedChange = { onUiEvent(UIEvent.SwitchAssistButton(it)) })
            }
            Line()
            AboutRow(stringResource(R.string.about_member_restore)) { onUiEvent(UIEvent.ClickRecoveryPurchasesButton) }
            AboutRow(stringResource(R.string.about_member_coupons)) { onUiEvent(UIEvent.ClickCouponsButton) }
            AboutRow(stringResource(R.string.about_member_delete)) { onUiEvent(UIEvent.ClickDeleteProfileButton) }
            // Appears below the last row while the state reports loading.
            if (state.isLoading) CircularProgressIndicator(Modifier.padding(15.dp))
        }
        // Picks the info dialog text in order: explicit message, then nothing-to-restore, then
        // network error. takeIf yields null when its flag is false, so the chain falls through;
        // with message null and both flags true, nothing-to-restore wins. Null means no dialog.
        val message = state.message
            ?: stringResource(R.string.about_member_nothing_to_restore).takeIf { state.isNothingToRestore }
            ?: stringResource(R.string.about_member_network_error).takeIf { state.isNetworkError }
        // Dismissing and OK both send ClearDialogs.
        message?.let {
            AlertDialog(
                onDismissRequest = { onUiEvent(UIEvent.ClickCloseAlertDialogButton) },
                text = { Text(it) },
                confirmButton = { TextButton(onClick = { onUiEvent(UIEvent.ClickCloseAlertDialogButton) }) { Text(stringResource(R.string.ok)) } },
            )
        }
        // Outside taps and Cancel both send CancelDeleteProfile; only the confirm button sends
        // DeleteProfile.
        state.confirmDeleteMessage?.let {
            AlertDialog(
                onDismissRequest = { onUiEvent(UIEvent.ClickCancelDeleteProfileButton) },
                text = { Text(it) },
                confirmButton = { TextButton(onClick = { onUiEvent(UIEvent.ClickConfirmDeleteProfileButton) }) { Text(stringResource(R.string.about_member_delete_confirm)) } },
                dismissButton = { TextButton(onClick = { onUiEvent(UIEvent.ClickCancelDeleteProfileButton) }) { Text(stringResource(R.string.about_member_cancel)) } },
            )
        }
    }

    @Composable
    private fun AboutRow(text: String, onClick: () -> Unit) {
        // clickable comes before padding, so the tap area covers the padded row; every row ends
        // with a divider.
        Text(text, color = MaterialTheme.colors.textPrimary, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(15.dp))
        Line()
    }

    /**
     * A destroy for a configuration change has neither flag set, so the scoped component survives
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The feature's scope goes with the screen, not with a recreated view.
        if (isRemoving || activity?.isFinishing == true) AboutMemberFeatureScopedComponent.release()
    }
}
