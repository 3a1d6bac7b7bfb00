package belrevia.feature.my_profile_impl.presentation.international.speak_languages

import belrevia.core.utils.presentation.common.customClickable
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import belrevia.core.resources.arrowIconColor
import belrevia.core.resources.checkedIconColor
import belrevia.core.resources.dividerColor
import belrevia.core.resources.primaryTextColor
import belrevia.core.resources.uncheckedIconColor
import belrevia.core.utils.statusBarHeightState
import belrevia.core.utils.di.general.componentDependenciesProvider
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.core.utils.presentation.common.simpleClickable
import belrevia.feature.my_profile_api.domain.international.speak_languages.SpeakLanguagesStore
import belrevia.feature.my_profile_impl.R
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.binder.Event
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.binder.SpeakLanguagesBinder
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.di.SpeakLanguagesComponentHolder
import belrevia.feature.my_profile_impl.presentation.international.speak_languages.di.SpeakLanguagesDependencies

@Composable
fun SpeakLanguagesScreen(
    onClickCloseButton: () -> Unit
) {

    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Created once per composition with no keys, so the binder and the lifecycle it captured
    // outlive recompositions. The cast throws if the provider returns another dependencies type.
    val binder = remember {
        val dependencies = componentDependenciesProvider(context)
            .getDependencies(SpeakLanguagesDependencies::class.java) as SpeakLanguagesDependencies
        SpeakLanguagesBinder(
            SpeakLanguagesComponentHolder.getComponent(context).speakLanguagesStore(),
            lifecycle,
            dependencies.mediaProvider
        )
    }

    val state = binder.state.collectAsState().value
    val colors = MaterialTheme.colors

    // Runs once while the screen is in composition and suspends on the label collection. It is
    // cancelled when the screen leaves composition.
    LaunchedEffect(Unit){
        with(binder){
            labels.collect {
                when(it){
                    is SpeakLanguagesStore.Label.Error -> {
                        // An empty error text falls back to the generic string resource, so the
                        // toast is never blank.
                        Toast.makeText(
                            context,
                            it.text.ifEmpty { context.getString(R.string.G) },
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // A successful save closes the screen through the same callback as the toolbar
                    // close button.
                    SpeakLanguagesStore.Label.Success -> onClickCloseButton.invoke()
                }
            }
        }
    }

    // While showMore is set, the picker replaces this whole layout. Picks there send the same
    // ClickItemButton event as the rows below.
    if(state.showMore){
        SelectLanguagesScreen(
            selectedItems = state.moreItems,
            onClickCloseButton = {
                binder.obtainEvent(Event.ClickCloseMoreItemsButton)
            },
            onClickItemButton = {
                binder.obtainEvent(Event.ClickItemButton(it))
            })
    }else{
        Column(Modifier
            .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {

            // Fills the status bar area so the toolbar starts below it.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(statusBarHeightState().value)
                .background(colorResource(id = R.color.b)))

            Toolbar(
                navigationIcon = {
                    Icon(painterResource(R.mipmap.b), null, Modifier.customClickable(onClick = onClickCloseButton))
                },
                title = stringResource(id = R.string.m),
            )

            Spacer(modifier = Modifier.height(62.dp))

            // Scales to 58% of the available width, about 209dp on a 360dp-wide screen.
            Image(painter = painterResource(id = state.lottieIcon),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(0.58f))

            Spacer(modifier = Modifier.height(24.dp))

            Text(text = stringResource(id = R.string.q),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = TextStyle(
                    color = colors.primaryTextColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                ))

            Spacer(modifier = Modifier.height(40.dp))

            // The weight gives this list whatever height the header and button leave. Long lists
            // scroll here while the save button stays pinned at the bottom.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f)
                .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                state.topItems.forEach{ item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .simpleClickable {
                                binder.obtainEvent(Event.ClickItemButton(item.id))
                            }
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = item.title,
                            style = TextStyle(
                                color = colors.primaryTextColor,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 22.sp
                            ))

                        // The flexible spacer pushes the check mark to the row's end. The fixed
                        // spacer after it keeps at least 8dp between a long title and the icon.
                        Spacer(modifier = Modifier.weight(1.0f))

                        Spacer(modifier = Modifier.width(8.dp))

                        // the check mark stays in the layout and is only hidden for unselected items
                        val alpha = when(item.selected){
                            true -> 1f
                            false -> 0f
                        }
                        // Visibility follows selected, but tint follows enabled. A selected item
                        // that is not enabled shows its check in the unchecked color.
                        Icon(
                            painter = painterResource(id = R.mipmap.e),
                            contentDescription = null,
                            modifier = Modifier.alpha(alpha),
                            tint = when(item.enabled){
                                true -> colors.checkedIconColor
                                false -> colors.uncheckedIconColor
                            }
                        )
                    }

                    // The padding is applied before the background, so the 1dp divider line starts
                    // 16dp from the left edge.
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = 16.dp)
                        .background(colors.dividerColor))
                }

                // This row only opens the full picker; it changes no selection itself.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .simpleClickable {
                            binder.obtainEvent(Event.ClickMoreItemsButton)
                        }
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(id = R.string.p),
                        style = TextStyle(
                            color = colors.primaryTextColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 22.sp
                        ))

                    Spacer(modifier = Modifier.weight(1.0f))

                    Spacer(modifier = Modifier.width(8.dp))

                    Icon(
                        painter = painterResource(id = R.mipmap.c),
                        contentDescription = null,
                        tint = colors.arrowIconColor
                    )
                }

                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(start = 16.dp)
                    .background(colors.dividerColor))
            }

            Spacer(modifier = Modifier.height(26.dp))

            // Disabled while a save is loading, so repeated taps cannot send more ClickSaveButton
            // events until the store clears the flag.
            RoundedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .heightIn(min = 56.dp),
                text = stringResource(id = R.string.F),
                enabled = !state.isButtonLoading,
                onClick = {
                    binder.obtainEvent(Event.ClickSaveButton)
                })

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
