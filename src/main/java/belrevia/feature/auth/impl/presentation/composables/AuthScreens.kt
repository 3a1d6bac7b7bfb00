/*
 * The auth screens that are not forms. They are a loading placeholder, the welcome screen with its
 * host picker and social sign-in list, quick login with the last account, a wait for Telegram, and
 * the error screen. Each screen draws only the flags and lists it receives and reports every tap
 * through a callback. Opening and closing the host dialog or the social list therefore takes
 * effect only when the caller passes the new flag back.
 */
package belrevia.feature.auth.impl.presentation.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.feature.auth.impl.presentation.ViewModel
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource.SocialNetwork

/** Shown until the feature picks the first screen. */
@Composable
internal fun AuthEmptyScreen() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/**
 * The welcome screen: the logo (a long press opens the host picker, with the current host under
 * the logo), sign in, sign up, and the social networks' slider.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Screen(
    hostName: String,
    hosts: List<String> = emptyList(),
    isHostsManagerShown: Boolean = false,
    socialNetworks: List<SocialNetwork> = emptyList(),
    isSocialNetworksSliderShown: Boolean = false,
    clickLogo: () -> Unit,
    longClickLogo: () -> Unit,
    selectHost: (Int) -> Unit,
    closeHostsManager: () -> Unit,
    clickSocialNetworksButton: () -> Unit,
    clickCloseSocialNetworksSliderButton: () -> Unit,
    clickLoginWithButton: (SocialNetwork) -> Unit,
    clickSignInWithBelreviaButton: () -> Unit,
    clickSignUpWithBelreviaButton: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo text takes two gestures: a tap calls clickLogo and a long press calls
        // longClickLogo. The caption under it shows hostName, so the host currently in use stays
        // visible on the welcome screen.
        Text(
            "\u2665",
            fontSize = 64.sp,
            color = MaterialTheme.colors.primary,
            modifier = Modifier.combinedClickable(onClick = clickLogo, onLongClick = longClickLogo),
        )
        Text(hostName, style = MaterialTheme.typography.caption)
        Button(onClick = clickSignInWithBelreviaButton, modifier = Modifier.fillMaxWidth()) { Text("Sign in") }
        OutlinedButton(onClick = clickSignUpWithBelreviaButton, modifier = Modifier.fillMaxWidth()) { Text("Sign up") }
        // While the slider flag is set, each social network gets its own button, which passes that
        // network to clickLoginWithButton, followed by a Close button. Otherwise a single button
        // asks to open the list.
        if (isSocialNetworksSliderShown) {
            socialNetworks.forEach { network ->
                OutlinedButton(onClick = { clickLoginWithButton(network) }, modifier = Modifier.fillMaxWidth()) {
                    Text("Continue with ${network.name}")
                }
            }
            TextButton(onClick = clickCloseSocialNetworksSliderButton) { Text("Close") }
        } else {
            TextButton(onClick = clickSocialNetworksButton) { Text("Other ways to sign in") }
        }
    }
    // The host dialog is drawn only while isHostsManagerShown is true. Dismissing it or pressing
    // Close calls closeHostsManager, and it stays open until the caller clears the flag.
    if (isHostsManagerShown) {
        AlertDialog(
            onDismissRequest = closeHostsManager,
            title = { Text("Server") },
            text = {
                Column {
                    // selectHost gets the host's position in hosts, not its text. Tapping the
                    // third entry, for example, reports 2.
                    hosts.forEachIndexed { index, host ->
                        Text(host, Modifier.fillMaxWidth().clickable { selectHost(index) }.padding(12.dp))
                    }
                }
            },
            confirmButton = { TextButton(onClick = closeHostsManager) { Text("Close") } },
        )
    }
}

/** The account used last, to sign in with again, or the way to the other options. */
@Composable
internal fun QuickLoginScreen(loginButtons: List<String>, clickLoginButton: () -> Unit, clickSkip: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        // One button is drawn for each entry, all calling the same clickLoginButton with no
        // argument, so the entry's text is only a label. With an empty list, only the "Other
        // account" button is left.
        loginButtons.forEach { Button(onClick = clickLoginButton, modifier = Modifier.fillMaxWidth()) { Text("Continue as $it") } }
        TextButton(onClick = clickSkip, modifier = Modifier.fillMaxWidth()) { Text("Other account") }
    }
}

/** While the Telegram sign-in runs outside the app. */
@Composable
internal fun TelegramLoginScreen() {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Text("Waiting for Telegram", Modifier.padding(16.dp))
    }
}

/** A failed call: the network or the service; resume goes back to the form. */
@Composable
internal fun AuthErrorScreen(
    topInset: Int,
    error: ViewModel.ErrorType,
    formViewState: ViewModel.ErrorFormViewState,
    clickResumeButton: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize().padding(top = with(LocalDensity.current) { topInset.toDp() }).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only ErrorType.Network gets the connection message; every other error type shows the
        // service message.
        Text(if (error == ViewModel.ErrorType.Network) "No connection. Check the network." else "The service failed. Try again later.")
        // The spinner follows the form's isLoading flag, so it shows while a resumed request is
        // still running.
        if (formViewState.isLoading) CircularProgressIndicator()
        Button(onClick = clickResumeButton) { Text("Resume") }
    }
}
