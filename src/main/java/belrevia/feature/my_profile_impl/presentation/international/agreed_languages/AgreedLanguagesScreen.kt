/*
 * Shows the agreed-languages picker and connects it to its store through a binder. The binder is
 * built once from the component holder's store, the current lifecycle and the injected
 * agreed-languages helper. Its uiData drives the list and the save button, and its labels go to
 * AgreedLanguagesLabelCollector for as long as the screen is composed. A tap on a row sends that
 * language's id as ClickItemButton, and Save sends ClickSaveButton. The toolbar close button and a
 * Success label both call onClickCloseButton.
 */
package belrevia.feature.my_profile_impl.presentation.international.agreed_languages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner

import belrevia.core.resources.assistiveIconGrey
import belrevia.core.resources.assistiveLine
import belrevia.core.resources.disabledText
import belrevia.core.resources.primaryTextBlack
import belrevia.core.utils.di.general.getComponentDependenciesProvider
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.ToolbarCenteredLeftButton
import belrevia.core.utils.presentation.common.tappable
import belrevia.core.utils.rememberStatusBarHeight
import belrevia.feature.my_profile_impl.R
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.binder.AgreedLanguagesBinder
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.binder.Event
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.di.AgreedLanguagesComponentHolder
import belrevia.feature.my_profile_impl.presentation.international.agreed_languages.di.AgreedLanguagesDependencies

@Composable
internal fun AgreedLanguagesScreen(
    onClickCloseButton: () -> Unit
) {
    val context = LocalContext.current
    val currentLifecycle = LocalLifecycleOwner.current.lifecycle

    // remember has no keys, so the binder, store and lifecycle are captured on the first
    // composition and reused on every recomposition. The cast throws if the provider returns a
    // different dependencies type.
    val binder = remember {
        val dependencies = getComponentDependenciesProvider(context)
            .getDependencies(AgreedLanguagesDependencies::class.java) as AgreedLanguagesDependencies
        AgreedLanguagesBinder(
            store = AgreedLanguagesComponentHolder.getComponent(context).getAgreedLanguagesStore(),
            lifecycle = currentLifecycle,
            agreedLanguagesCommon = dependencies.getAgreedLanguagesCommon(),
        )
    }

    // Each new uiData value triggers a recomposition of the language list and the save button.
    val uiData by binder.uiData.collectAsState()
    val colors = MaterialTheme.colors

    // The Unit key starts label collection once when the screen enters composition. Collection is
    // cancelled when the screen leaves composition, because collect suspends for as long as labels
    // keeps flowing.
    LaunchedEffect(Unit) {
        binder.labels.collect(
            AgreedLanguagesLabelCollector(
                context = context,
                onClickCloseButton = onClickCloseButton,
            )
        )
    }

    // From top to bottom: the status-bar filler, toolbar, image, description, the scrolling list
    // and the save button.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Fills the area behind the status bar
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(rememberStatusBarHeight().value)
                .background(colorResource(id = R.color.status_bar))
        )

        ToolbarCenteredLeftButton(
            title = stringResource(id = R.string.agreed_languages_title),
            leftButton = R.mipmap.ic_close,
            onLeftButtonClick = onClickCloseButton
        )

        Spacer(modifier = Modifier.height(62.dp))

        // The image is decorative, so it has no content description. It takes 58% of the width and
        // is centred by the parent column.
        Image(
            painter = painterResource(id = R.mipmap.agreed_languages_image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.58f)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.agreed_languages_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = TextStyle(
                fontSize = 17.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.SemiBold,
                color = colors.primaryTextBlack,
                textAlign = TextAlign.Center,
            ),
        )

        Spacer(modifier = Modifier.height(40.dp))

        // weight(1f) gives the list whatever height is left after the fixed items. Only the list
        // scrolls, and the save button stays pinned below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // The binder and store decide what a tap does. The row only reports the tapped
            // language's id.
            uiData.languages.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .tappable { binder.handleEvent(Event.ClickItemButton(it.id)) }
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = it.name,
                        style = TextStyle(
                            fontSize = 17.sp,
                            lineHeight = 22.sp,
                            fontWeight = FontWeight.Normal,
                            color = colors.primaryTextBlack,
                        ),
                    )

                    // The weighted spacer pushes the check icon to the end of the row. The 8dp
                    // spacer keeps a gap when a long name fills the width.
                    Spacer(modifier = Modifier.weight(1f))

                    Spacer(modifier = Modifier.size(8.dp))

                    // The check mark is only visible for selected languages
                    Icon(
                        painterResource(id = R.mipmap.ic_check),
                        null,
                        modifier = Modifier.alpha(if (!it.checked && !it.forceChecked) 0f else 1f),
                        tint = when (it.forceChecked) {
                            // A forceChecked item shows its check even when checked is false, in
                            // the disabled-text colour. For example, checked=false with
                            // forceChecked=true gives alpha 1 and the disabledText tint, while
                            // checked=true with forceChecked=false gives the assistive grey tint.
                            true -> colors.disabledText
                            false -> colors.assistiveIconGrey
                        },
                    )
                }

                // padding comes before background, so the 1dp divider is drawn from 16dp in,
                // lining up with the row text.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = 16.dp)
                        .background(colors.assistiveLine)
                )
            }
        }

        Spacer(modifier = Modifier.height(26.dp))

        // Save is disabled while uiData reports loading, so it cannot be sent again during a save.
        // A Success label then closes the screen through the collector.
        RoundedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .heightIn(min = 56.dp),
            text = stringResource(id = R.string.save),
            allCaps = false,
            enabled = !uiData.isLoading,
            onClick = { binder.handleEvent(Event.ClickSaveButton) }
        )

        // Leaves a fixed gap between the save button and the bottom edge.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
