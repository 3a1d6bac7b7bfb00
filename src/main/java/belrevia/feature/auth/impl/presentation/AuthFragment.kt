/*
 * Hosts the authentication flow as a Compose UI inside a fragment. It collects the inherited
 * `views` stream into state and draws the screen and dialog that the current `ViewModel` selects.
 * Every user action goes back through `onUiEvent` as a `UIEvent`. One-off `LoginFeature.News`
 * items from `observableSource` are handled separately while the composition lives: they turn into
 * a warning text or an alert dialog, and neither is part of the view state. Injection must finish
 * in `onCreate` before the base class runs. The feature's DI component is torn down from
 * `onDestroy` only when the fragment is removed permanently.
 */
package belrevia.feature.auth.impl.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.AlertDialogUIData
import belrevia.core.utils.presentation.common.ComposeObservableSourceFragment
import belrevia.core.utils.presentation.common.ContentDialog
import belrevia.core.utils.presentation.common.Dialog
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.feature.auth.impl.di.AuthFeatureComponentHolder
import belrevia.feature.auth.impl.domain.business.LoginFeature
import belrevia.feature.auth.impl.presentation.composables.AuthEmptyScreen
import belrevia.feature.auth.impl.presentation.composables.AuthErrorScreen
import belrevia.feature.auth.impl.presentation.composables.QuickLoginScreen
import belrevia.feature.auth.impl.presentation.composables.RecoveryPasswordScreen
import belrevia.feature.auth.impl.presentation.composables.Screen
import belrevia.feature.auth.impl.presentation.composables.SignInScreen
import belrevia.feature.auth.impl.presentation.composables.SignUpScreen
import belrevia.feature.auth.impl.presentation.composables.TelegramLoginScreen
import belrevia.feature.auth.impl.presentation.di.AuthUIInjector
import javax.inject.Inject

/**
 * Combines state rendering and news handling. Screen and dialog come from the latest `ViewModel`,
 * while warnings and alerts live in composition-local state fed by the news subscription.
 */
class AuthFragment : ComposeObservableSourceFragment<UIEvent, ViewModel, LoginFeature.News>() {

    /**
     * Used only by `navigateBack`, which sends the user to the settings destination.
     */
    @Inject
    lateinit var globalRouting: GlobalRouting

    @Inject
    lateinit var bindingsFactory: BindingsFactory

    /**
     * Fields are injected through the `AuthUIInjector` graph for this fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so the lateinit fields are already set for any
        // code reached from the base class's `onCreate`. Reading them before this line would throw
        // `UninitializedPropertyAccessException`.
        AuthUIInjector.getInjector(this).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The whole UI is a single `ComposeView` built from the fragment's context. No XML layout
        // is inflated, so `inflater` and `container` are not used.
        return ComposeView(requireContext()).apply {
            // Theme first, then window insets, so every composable below can read
            // `LocalWindowInsets` and the app theme.
            setContent {
                BelreviaTheme {
                    ProvideWindowInsets {
                        // Until `views` emits, a default `ViewModel()` is rendered. Each later
                        // emission replaces it and recomposes the tree below.
                        val viewState by views.subscribeAsState(initial = ViewModel())

                        // Held with `remember`, so it survives recomposition but starts as null in
                        // a fresh composition. It is passed to the form screens as the state
                        // holder itself, so a write from the news subscriber recomposes whichever
                        // form screen is showing.
                        val warningMessage = remember { mutableStateOf<String?>(null) }

                        // Needed to turn the pixel inset values below into dp for padding.
                        val density = LocalDensity.current

                        val insets = LocalWindowInsets.current
                        // The status bar height in pixels, handed to the form and error screens so
                        // they can lay out below it.
                        val topInset = insets.statusBars.top
                        val keyboardController = LocalSoftwareKeyboardController.current

                        // This flag is copied into a local so it can act as the effect key below.
                        val isViewComplete = viewState.isViewComplete

                        // Keyed on the flag, the effect restarts only when `isViewComplete`
                        // changes, not on every recomposition. It hides the keyboard once, when
                        // the flag turns true.
                        LaunchedEffect(key1 = isViewComplete) {
                            if (viewState.isViewComplete) {
                                keyboardController?.hide()
                            }
                        }

                        // Only the three form screens get a bottom padding that follows the
                        // keyboard. Every other screen gets 0.dp, so the keyboard simply covers
                        // its lower part.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = when (viewState.screen) {
                                    is ViewModel.Screen.SignIn,
                                    is ViewModel.Screen.SignUp,
                                    is ViewModel.Screen.RecoveryPassword -> {
                                        // Visibility is read from the same insets object captured
                                        // above, so it matches the inset values read next.
                                        val isImeVisible = insets.ime.isVisible
                                        // `layoutBottom` is the keyboard's settled bottom inset;
                                        // `animatedBottom` is where that inset stands at this
                                        // frame of the show/hide animation.
                                        val layoutBottom = LocalWindowInsets.current.ime.layoutInsets.bottom
                                        val animatedBottom = LocalWindowInsets.current.ime.animatedInsets.bottom

                                        // `toDp` is an extension on `Int` that exists only inside
                                        // a `Density` scope.
                                        with(density) {
                                            // While the keyboard is visible and still rising, the
                                            // padding follows the animated value, so content
                                            // slides up with it. For example, with `layoutBottom`
                                            // 800 px and `animatedBottom` 300 px at density 2.0,
                                            // the padding is 150.dp. Once the animation reaches or
                                            // passes 800, or the keyboard is hidden,
                                            // `layoutBottom` is used instead.
                                            if (isImeVisible && animatedBottom <= layoutBottom) {
                                                animatedBottom.toDp()
                                            } else {
                                                layoutBottom.toDp()
                                            }
                                        }
                                    }

                                    else -> 0.dp
                                }
                            )) {
                            // The `when` is exhaustive over the screen type. Each branch only maps
                            // the composable's callbacks to `UIEvent`s; any decision about what
                            // happens next is left to whatever consumes those events.
                            when (val screen = viewState.screen) {

                                // The `Empty` state draws a placeholder screen with no callbacks.
                                ViewModel.Screen.Empty -> AuthEmptyScreen()

                                is ViewModel.Screen.Main -> Screen(
                                    hostName = screen.hostName,
                                    hosts = screen.hosts,
                                    isHostsManagerShown = screen.isHostsManagerShown,
                                    socialNetworks = screen.socialNetworks,
                                    isSocialNetworksSliderShown = screen.isSocialNetworksSliderShown,
                                    clickLogo = { onUiEvent(UIEvent.ClickLogo) },
                                    longClickLogo = { onUiEvent(UIEvent.LongClickLogo) },
                                    selectHost = { onUiEvent(UIEvent.SelectHost(it)) },
                                    closeHostsManager = { onUiEvent(UIEvent.CloseHostsManager) },
                                    clickSocialNetworksButton = {
                                        onUiEvent(UIEvent.ClickSocialNetworksButton)
                                    },
                                    clickCloseSocialNetworksSliderButton = {
                                        onUiEvent(UIEvent.ClickCloseSocialNetworksSliderButton)
                                    },
                                    clickLoginWithButton = {
                                        onUiEvent(UIEvent.ClickLoginWithButton(it))
                                    },
                                    clickSignInWithBelreviaButton = { onUiEvent(UIEvent.ClickSignInButton) },
                                    clickSignUpWithBelreviaButton = { onUiEvent(UIEvent.ClickSignUpButton) }
                                )

                                is ViewModel.Screen.RecoveryPassword -> RecoveryPasswordScreen(
                                    topInset,
                                    warningMessage,
                                    screen.formViewState,
                                    clickBack = { onUiEvent(UIEvent.ClickNavigationButton) },
                                    selectTab = { onUiEvent(UIEvent.RecoveryClickTab(it)) },
                                    changePhone = { countryCode, countryPhoneCode, phoneNumber ->
                                        onUiEvent(
                                            UIEvent.RecoveryChangePhone(
                                                countryCode,
                                                countryPhoneCode,
                                                phoneNumber
                                            )
                                        )
                                    },
                                    changeLogin = { onUiEvent(UIEvent.RecoveryChangeLogin(it)) },
                                    clickRecovery = { onUiEvent(UIEvent.ClickRecoveryButton) },
                                    changeConfirmCode = {
                                        onUiEvent(UIEvent.RecoveryChangeConfirmCode(it))
                                    },
                                    clickRetry = { onUiEvent(UIEvent.RecoveryClickRetrySendCodeButton) }
                                )

                                is ViewModel.Screen.SignIn -> SignInScreen(
                                    topInset,
                                    warningMessage,
                                    screen.formViewState,
                                    clickBack = { onUiEvent(UIEvent.ClickNavigationButton) },
                                    selectTab = { onUiEvent(UIEvent.SignInClickTab(it)) },
                                    changeEmail = { onUiEvent(UIEvent.SignInChangeEmail(it)) },
                                    changePassword = { onUiEvent(UIEvent.SignInChangePassword(it)) },
                                    changePhone = { countryCode, countryPhoneCode, phoneNumber ->
                                        onUiEvent(
                                            UIEvent.SignInChangePhoneNumber(
                                                countryCode,
                                                countryPhoneCode,
                                                phoneNumber
                                            )
                                        )
                                    },
                                    clickRecoveryPasswordText = { onUiEvent(UIEvent.SignInClickRecoveryPasswordText) },
                                    clickSignInButton = { onUiEvent(UIEvent.SignInClickLoginButton) }
                                )

                                is ViewModel.Screen.SignUp -> SignUpScreen(
                                    topInset,
                                    warningMessage,
                                    screen.formViewState,
                                    clickBack = { onUiEvent(UIEvent.ClickNavigationButton) },
                                    changeFirstName = {
                                        onUiEvent(UIEvent.SignUpChangeFirstName(it))
                                    },
                                    clickGenderTitle = { onUiEvent(UIEvent.SignUpClickGenderTitle) },
                                    changeGender = { onUiEvent(UIEvent.SignUpChangeGender(it)) },
                                    clickDateOfBirthdayTitle = { onUiEvent(UIEvent.SignUpClickDateOfBirthdayTitle) },
                                    changePassword = { onUiEvent(UIEvent.SignUpChangePassword(it)) },
                                    selectBirthDate = { onUiEvent(UIEvent.SignUpSelectBirthDate(it)) },
                                    changeConfirmVariant = {
                                        onUiEvent(
                                            UIEvent.SignUpChangeConfirmVariant(
                                                it
                                            )
                                        )
                                    },
                                    changePhone = { countryCode, countryPhoneCode, phoneNumber ->
                                        onUiEvent(
                                            UIEvent.SignUpChangePhone(
                                                countryCode,
                                                countryPhoneCode,
                                                phoneNumber
                                            )
                                        )
                                    },
                                    changePhoneConfirmCode = {
                                        onUiEvent(
                                            UIEvent.SignUpChangePhoneConfirmCode(
                                                it
                                            )
                                        )
                                    },
                                    clickRetrySendCode = { onUiEvent(UIEvent.SignUpClickRetrySendCodeButton) },
                                    emailFocusChanged = { onUiEvent(UIEvent.SignUpEmailFocused) },
                                    changeEmail = { onUiEvent(UIEvent.SignUpChangeEmailText(it)) },
                                    changeConfirmEmailCode = {
                                        onUiEvent(
                                            UIEvent.SignUpChangeEmailConfirmCode(
                                                it
                                            )
                                        )
                                    },
                                    clickCreateAccountButton = { onUiEvent(UIEvent.SignUpClickNextButton) }
                                )

                                // Telegram login takes no parameters and sends no events from
                                // here.
                                ViewModel.Screen.TelegramLogin -> {
                                    TelegramLoginScreen()
                                }

                                is ViewModel.Screen.QuickLogin -> {
                                    // Neither button carries data. The skip action is reported as
                                    // `QuickLoginClickToAuthButton`.
                                    QuickLoginScreen(
                                        loginButtons = screen.loginButtons,
                                        clickLoginButton = { onUiEvent(UIEvent.QuickLoginClickLoginButton) },
                                        clickSkip = { onUiEvent(UIEvent.QuickLoginClickToAuthButton) }
                                    )
                                }

                                is ViewModel.Screen.Error -> {
                                    // The error screen gets the same top inset as the form
                                    // screens. Its only action is resume.
                                    AuthErrorScreen(
                                        topInset = topInset,
                                        error = screen.error,
                                        formViewState = screen.formViewState,
                                        clickResumeButton = { onUiEvent(UIEvent.ErrorClickResumeButton) }
                                    )
                                }
                            }
                        }

                        // Dialogs are emitted after the `Box`, so they draw over the current
                        // screen. A null or any other dialog value shows nothing.
                        when (val dialog = viewState.dialog) {
                            is ViewModel.Dialog.MemberIsOffDialog -> {
                                // Both buttons send member-off events. What the dialog shows comes
                                // from its `formViewState`.
                                Dialog(
                                    onCancel = { onUiEvent(UIEvent.ClickMemberIsOffDialogDismissButton) },
                                    onConfirm = { onUiEvent(UIEvent.ClickMemberIsOffDialogConfirmButton) },
                                    data = dialog.formViewState
                                )
                            }

                            is ViewModel.Dialog.AlreadyExistsDialog -> {
                                // The same generic `Dialog` is used, but both buttons report the
                                // sign-up "already exists" events instead.
                                Dialog(
                                    onCancel = { onUiEvent(UIEvent.SignUpClickAlreadyExistDialogDismissButton) },
                                    onConfirm = { onUiEvent(UIEvent.SignUpClickAlreadyExistDialogConfirmButton) },
                                    data = dialog.formViewState
                                )
                            }

                            else -> {}
                        }

                        // Alert visibility lives here, not in `ViewModel`, because it is driven by
                        // one-off news. Being only remembered, it resets to hidden whenever the
                        // composition is created anew.
                        var uiData by remember {
                            mutableStateOf<AlertDialogUIData>(
                                AlertDialogUIData(
                                    text = "",
                                    isVisible = false
                                )
                            )
                        }

                        // The dialog shows when `uiData.isVisible` is true. Dismissing it writes a
                        // hidden, empty value, so the next alert news item makes it visible again.
                        ContentDialog(
                            uiData = uiData,
                            onDismiss = {
                                uiData = AlertDialogUIData(
                                    text = "",
                                    isVisible = false
                                )
                            }
                        )

                        // Registered with no enabled flag, so while this composition exists every
                        // system back press becomes `ClickSystemBackButton` instead of the default
                        // pop. Where back actually leads is decided by whoever handles that event.
                        BackHandler { onUiEvent(UIEvent.ClickSystemBackButton) }

                        // Keyed on `observableSource`, the subscription is created once per
                        // composition and source. If the source reference changed, the old one
                        // would be disposed before the new one subscribes, so news is not received
                        // twice.
                        DisposableEffect(key1 = observableSource) {
                            // Each news item writes to composition state. A warning replaces
                            // `warningMessage`, and the other three alert kinds replace `uiData`
                            // with a visible dialog.
                            val disposable = observableSource.subscribe { news ->
                                when (news) {
                                    is LoginFeature.News.Warning -> warningMessage.value = news.message

                                    is LoginFeature.News.Alert -> {
                                        uiData = AlertDialogUIData(
                                            text = news.text,
                                            isVisible = true
                                        )
                                    }

                                    // The text comes from a string resource through the fragment's
                                    // `getString`, which resolves via the fragment's resources and
                                    // context.
                                    LoginFeature.News.FillAllRequiredFieldsAlert -> {
                                        uiData = AlertDialogUIData(
                                            text = getString(R.string.k0),
                                            isVisible = true
                                        )
                                    }

                                    // The same handling as above applies, with a different string
                                    // resource for the case with no verification methods.
                                    LoginFeature.News.AuthVerifyMethodsNotFound -> {
                                        uiData = AlertDialogUIData(
                                            text = getString(R.string.l),
                                            isVisible = true
                                        )
                                    }

                                    else -> {}
                                }
                            }
                            // Disposing on leave stops news from being written into state that
                            // belongs to a discarded composition.
                            onDispose {
                                disposable.dispose()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * `super.onDestroy` runs first. The shared component is destroyed only when
     * `isRemovedPermanently(this)` is true; otherwise it is kept for the next instance of this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isRemovedPermanently(this)) AuthFeatureComponentHolder.destroy()
    }

    /**
     * Leaving this fragment through this method opens settings via `globalRouting` rather than
     * popping the fragment back stack.
     */
    fun navigateBack() {
        globalRouting.openSettings()
    }
}
