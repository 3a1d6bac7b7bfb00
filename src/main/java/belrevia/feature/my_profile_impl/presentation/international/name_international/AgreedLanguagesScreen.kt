/*
 * Shows a full-screen form for editing one name value and connects it to a binder that holds the
 * screen state. The binder is built once from the feature component, the lifecycle and a store
 * found through the context's dependency provider. Its uiData flow supplies the text field value
 * and the save button's enabled flag. Typing and the save tap go back to the binder as events. Its
 * labels flow is collected while the screen is composed, showing errors or closing the screen.
 */
package belrevia.feature.my_profile_impl.presentation.international.name_international

import belrevia.core.utils.presentation.common.customClickable
import androidx.compose.material.Icon
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.collectAsState
import belrevia.core.resources.textPrimary
import belrevia.core.utils.rememberStatusBarHeight
import belrevia.core.utils.di.general.componentDependenciesProvider
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.core.utils.presentation.common.composables.AuthTextField
import belrevia.feature.my_profile_impl.R
import belrevia.feature.my_profile_impl.presentation.international.name_international.binder.Event
import belrevia.feature.my_profile_impl.presentation.international.name_international.binder.NameInternationalBinder
import belrevia.feature.my_profile_impl.presentation.international.name_international.di.NameInternationalComponentHolder
import belrevia.feature.my_profile_impl.presentation.international.name_international.di.NameInternationalDependencies

@Composable
fun NameInternationalScreen(
    onClickCloseButton: () -> Unit,
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Because remember has no keys, the dependency lookup and binder construction run only on
    // first composition. The as cast throws ClassCastException if the provider returns an object
    // of another type.
    val binder = remember {
        val dependencies = context.componentDependenciesProvider().findDependencies(
            NameInternationalDependencies::class.java
        ) as NameInternationalDependencies

        NameInternationalBinder(
            NameInternationalComponentHolder
                .getComponent(context)
                .nameInternationalFeature(),
            lifecycle,
            store = dependencies.nameInternationalStore(),
        )
    }
    // Every new value on uiData recomposes the screen, so the field and button always reflect the
    // binder's latest state.
    val state by binder.uiData.collectAsState()
    val colors = MaterialTheme.colors
    // The top status bar inset arrives in pixels and is converted to dp with the current density.
    val statusBarsInset = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    // Status bar inset capped at 12dp, subtracted from the vertical gaps below
    val cutPadding by remember(statusBarsInset) {
        derivedStateOf {
            // For example, a 24dp inset gives 12dp and an 8dp inset gives 8dp. Because remember is
            // keyed on the inset, the derived state is rebuilt whenever the inset changes.
            return@derivedStateOf minOf(statusBarsInset, 12.dp)
        }
    }

    // The Unit key starts collection once and cancels it when the screen leaves composition. The
    // collector therefore keeps the context and close callback from the first composition.
    LaunchedEffect(Unit) {
        binder.labels.collect(NameInternationalLabelCollector(context, onClickCloseButton))
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // This bar is sized by rememberStatusBarHeight and painted with the b color, so the
        // toolbar starts below the status bar.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(rememberStatusBarHeight().value)
                .background(colorResource(id = R.color.b))
        )
        // The close icon calls onClickCloseButton directly, without dispatching anything to the
        // binder.
        Toolbar(
            navigationIcon = {
                Icon(painterResource(R.mipmap.b), null, Modifier.customClickable(onClick = onClickCloseButton))
            },
            title = stringResource(id = R.string.k),
        )
        // The cut is applied twice here. With a 12dp cut the gap is 62 - 24 = 38dp, and with no
        // inset it is the full 62dp.
        Spacer(modifier = Modifier.height(62.dp - cutPadding * 2))
        // The picture spans 58% of the column width and keeps its own height.
        Image(
            painter = painterResource(id = R.mipmap.i),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(fraction = 0.58f)
        )
        // With a 12dp cut this gap becomes 12dp.
        Spacer(modifier = Modifier.height(24.dp - cutPadding))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.n),
            style = TextStyle(
                color = colors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp,
            ),
        )
        // With a 12dp cut this gap becomes 28dp.
        Spacer(modifier = Modifier.height(40.dp - cutPadding))
        // The field is controlled. Each keystroke is dispatched as OnChangeNameText, and the shown
        // text only changes once state.nameText comes back from the binder.
        AuthTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            leadingIconImage = Icons.Filled.Person,
            label = stringResource(id = R.string.H),
            value = state.nameText,
            onValueChange = { binder.dispatch(Event.OnChangeNameText(it)) }
        )
        // This weighted spacer takes all leftover height and pushes the button toward the bottom.
        // The fixed 26dp below it is still kept on short screens.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(26.dp))
        // The button never shows its own spinner and is simply disabled while state.isLoading is
        // true. The save outcome arrives later as a label, not through this click.
        RoundedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(56.dp),
            text = stringResource(id = R.string.F),
            isLoading = false,
            enabled = !state.isLoading,
            onClick = { binder.dispatch(Event.ClickSaveButton) }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The full inset is added here, not the capped cut.
        Spacer(modifier = Modifier.height(statusBarsInset))
    }
}
