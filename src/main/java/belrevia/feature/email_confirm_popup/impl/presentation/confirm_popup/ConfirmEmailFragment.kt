/*
 * Hosts a two-step popup in which the user enters an email address and then a verification code,
 * drawn with Compose inside a fragment. onCreate runs injection first, and onCreateView then
 * builds a ComposeView whose whole layout is redrawn from the ViewModel stream subscribed as
 * state. Every click or text change goes back as a UIEvent through onUiEvent, and the next emitted
 * ViewModel reflects it. One-off News items are turned into snackbar text, and an error dialog
 * appears whenever the state carries an error message. onDestroy resets the feature's component
 * holder only when isRemovedPermanently says so.
 */
package belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.AlertDialogUIData
import belrevia.core.utils.presentation.common.ComposeObservableSourceFragment
import belrevia.core.utils.presentation.common.ContentDialog
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.PopupView
import belrevia.core.utils.presentation.common.ScreenWrapper
import belrevia.core.utils.presentation.common.ScreenWrapperData
import belrevia.feature.email_confirm_popup.impl.di.ConfirmEmailFeatureComponentHolder
import belrevia.feature.email_confirm_popup.impl.domain.News
import belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup.di.ConfirmEmailUIInjector
import javax.inject.Inject
import kotlinx.coroutines.rx2.asFlow

class ConfirmEmailFragment : ComposeObservableSourceFragment<UIEvent, ViewModel, News>(), PopupView {

    /**
     * Filled by holder.inject in onCreate; as a lateinit field, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var bindingsFactory: BindingsFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate but before onCreateView, so injected fields are set
        // by the time the Compose content is first built.
        val holder = ConfirmEmailUIInjector.create(this)
        holder.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() is valid here because onCreateView only runs while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                BelreviaTheme {
                    ProvideWindowInsets {
                        // The inset values below are raw pixels; densityScope converts them to dp
                        // when the screens are padded.
                        val densityScope = LocalDensity.current
                        val systemBarsPaddingTop = LocalWindowInsets.current.statusBars.top
                        val systemBarsPaddingBottom =
                            LocalWindowInsets.current.navigationBars.bottom
                        // Until the stream emits, the layout draws from a default ViewModel(), so
                        // the first frame shows whatever screen and flags that constructor
                        // defaults to.
                        val state by views.subscribeAsState(ViewModel())
                        // Remembered so the snackbar text survives recomposition; null means no
                        // message is pending.
                        val snackbarState = remember {
                            mutableStateOf<String?>(null)
                        }
                        ScreenWrapper(
                            Modifier,
                            screenWrapperData = ScreenWrapperData(
                                topInset = systemBarsPaddingTop,
                                title = stringResource(
                                    when (state.screen) {
                                        ViewModel.Screen.EnterEmail -> R.string.confirm_email
                                        ViewModel.Screen.EnterVerifyCode -> R.string.verify_email
                                    }
                                ),
                                titleIcon = {
                                    Icon(
                                        imageVector = when (state.screen) {
                                            // The icon and the click handler below must stay
                                            // paired: Close on the email step sends
                                            // ClickCloseButton, and ArrowBack on the code step
                                            // sends ClickBackButton.
                                            ViewModel.Screen.EnterEmail -> Icons.Default.Close
                                            ViewModel.Screen.EnterVerifyCode -> Icons.Default.ArrowBack
                                        },
                                        contentDescription = null,
                                        tint = colorResource(R.color.y200),
                                    )
                                },
                                onTitleIconClick = {
                                    when (state.screen) {
                                        ViewModel.Screen.EnterEmail -> onUiEvent(UIEvent.ClickCloseButton)
                                        ViewModel.Screen.EnterVerifyCode -> onUiEvent(UIEvent.ClickBackButton)
                                    }
                                },
                                titleAction = {
                                    if (state.isLoading) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(24.dp),
                                            color = colorResource(R.color.y200),
                                            strokeWidth = 2.dp,
                                        )
                                    } else if (state.screen is ViewModel.Screen.EnterVerifyCode) {
                                        Icon(
                                            Icons.Default.Close,
                                            modifier = Modifier.clickable {
                                                onUiEvent(UIEvent.ClickCloseButton)
                                            },
                                            contentDescription = null,
                                            tint = colorResource(R.color.y200),
                                        )
                                    }
                                },
                                false,
                                snackbarHostState = snackbarState
                            ),

                            ) {
                            // The spacer sits above both screens, so it stays in place when the
                            // step changes.
                            Spacer(modifier = Modifier.height(16.dp))
                            when (state.screen) {
                                ViewModel.Screen.EnterEmail -> {
                                    // This step pads both top and bottom by the system bar insets.
                                    // The code step below pads only the top.
                                    EnterEmailScreen(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = with(densityScope) { systemBarsPaddingTop.toDp() },
                                                bottom = with(densityScope) { systemBarsPaddingBottom.toDp() },
                                            ),
                                        email = state.email,
                                        emailError = state.emailError,
                                        isEnabled = state.isConfirmEnabled,
                                        isLoading = state.isLoading,
                                        onEmailChanged = { onUiEvent(UIEvent.ChangeEmailTextField(it)) },
                                        onConfirm = { onUiEvent(UIEvent.ClickConfirmEmailButton) },
                                        emailSuggestions = state.emailSuggestions,
                                    )
                                }

                                ViewModel.Screen.EnterVerifyCode -> {
                                    // Errors on this step come from state.emailError as well,
                                    // shown as emailErrorText.
                                    EnterCodeScreen(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = with(densityScope) { systemBarsPaddingTop.toDp() }),
                                        emailErrorText = state.emailError,
                                        confirmCode = state.code,
                                        onCodeChanged = {
                                            onUiEvent(UIEvent.ChangeConfirmCodeField(it))
                                        },
                                        isLoading = state.isLoading
                                    )
                                }
                            }
                        }

                        // The dialog is visible exactly when errorMessage is non-null. The
                        // empty-string fallback is only used while it is hidden.
                        ContentDialog(
                            uiData = AlertDialogUIData(
                                text = state.errorMessage ?: "",
                                isVisible = state.errorMessage != null,
                            ),
                            onDismiss = {
                                onUiEvent(UIEvent.ClickCloseAlertDialogButton)
                            }
                        )

                        // Forwards one-off news to the snackbar shown by the screen wrapper
                        LaunchedEffect(observableSource) {
                            // Keyed on observableSource, so collection restarts only if that
                            // reference changes. Each item overwrites snackbarState with its
                            // toString(), so a second item that arrives before the first is shown
                            // replaces it.
                            observableSource.asFlow().collect { news ->
                                snackbarState.value = news.toString()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * onDestroy can also run when the fragment is recreated. In that case the holder is left as it
     * is, and the next instance's onCreate can inject from it again.
     */
    override fun onDestroy() {
        // super.onDestroy runs first, and the holder is reset only afterwards.
        super.onDestroy()
        // Release the feature's DI component once the popup is gone for good
        if (isRemovedPermanently(this)) {
            // Only reached when isRemovedPermanently(this) returns true; after the reset, a new
            // popup starts from a fresh component created through ConfirmEmailUIInjector.create.
            ConfirmEmailFeatureComponentHolder.reset()
        }
    }
}
