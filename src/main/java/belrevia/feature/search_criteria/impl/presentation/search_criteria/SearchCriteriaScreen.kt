/*
 * Shows an editable set of search criteria taken from a shared MVI store, and turns each user edit
 * into an intent sent back to that store. The store is fetched once per owner. Its state stream is
 * mapped to a UI state using Android resources and collected, seeded with the store's current
 * state. While loading, only a centered progress indicator appears below the toolbar. Otherwise
 * the screen shows, in order, an about-me row, the age range label and slider, a geo picker and
 * one or two target pickers. Both the close icon and system back send ApplyChanges instead of
 * navigating themselves.
 */
package belrevia.feature.search_criteria.impl.presentation.search_criteria

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.arkivanov.mvikotlin.extensions.coroutines.states
import belrevia.core.resources.iconTint
import belrevia.core.resources.divider
import belrevia.core.resources.textPrimary
import belrevia.core.resources.toolbarIconTint
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.core.utils.presentation.common.composables.BrandCircularProgress
import belrevia.core.utils.presentation.common.composables.RangeSlider
import belrevia.core.utils.presentation.common.composables.insetsPadding
import belrevia.feature.search_criteria.R
import belrevia.feature.search_criteria.api.SearchCriteriaStore
import belrevia.feature.search_criteria.impl.presentation.common.CriteriaItem
import belrevia.feature.search_criteria.impl.presentation.common.CriteriaItemGeo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import org.koin.compose.getKoin

@Composable
internal fun SearchCriteriaScreen() {
    // Resources are captured here because toUIState needs them to turn store states into display
    // text, both for the initial value and for every later emission.
    val resources = LocalContext.current.resources
    val storeName = SearchCriteriaStore::class.java.name
    val storeOwner = LocalStoreOwner.current
    val koin = getKoin()
    // The owner keeps one store per name, created through Koin on first request
    val store = remember(storeName, storeOwner) {
        storeOwner.getStore(storeName) { koin.get<SearchCriteriaStore>() }
    }

    // Built once per composition; distinctUntilChanged means two store states that map to equal UI
    // states are emitted only once.
    val uiStateFlow = remember {
        store.states.drop(0).map { it.toUIState(resources) }.distinctUntilChanged()
    }

    // The initial value is computed synchronously from store.state, so the first frame already
    // shows the store's data rather than waiting for the flow to emit.
    val uiState by uiStateFlow.collectAsState(store.state.toUIState(resources))

    val colors = MaterialTheme.colors

    // Label text for the age range, kept apart from the store so it can follow a drag before the
    // store is told. It is set from the store's range whenever that changes, and in between only
    // by onValueChange.
    var rangeText: String by remember(uiState.local) { mutableStateOf("${uiState.local.first}-${uiState.local.second}") }

    // System back is intercepted and only sends ApplyChanges, so leaving the screen depends on how
    // the store handles that intent.
    BackHandler { store.accept(SearchCriteriaStore.Intent.ApplyChanges) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .insetsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close icon sends the same ApplyChanges intent as system back, so both exits behave
        // alike.
        Toolbar(
            navigationIcon = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        store.accept(SearchCriteriaStore.Intent.ApplyChanges)
                    },
                    tint = colors.toolbarIconTint
                )
            },
            title = stringResource(R.string.search_criteria_title)
        )

        // In the loading branch, the Box's weight(1f) takes all column height left below the
        // toolbar, which centers the 48dp spinner in that space.
        if (uiState.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                BrandCircularProgress(modifier = Modifier.size(48.dp))
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(R.drawable.ic_about_me),
                    contentDescription = null,
                    tint = colors.iconTint
                )
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives the about-me text all row width left after the 24dp icon and
                // 10dp spacer, so long text wraps instead of pushing the row wider.
                Text(
                    modifier = Modifier.weight(1f),
                    text = uiState.aboutMe,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Thin,
                        color = colors.textPrimary
                    )
                )
            }

            // A 0.5dp full-width hairline in the divider color separates the rows; the same
            // pattern repeats below.
            Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(colors.divider))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.search_criteria_age),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Thin,
                        color = colors.textPrimary
                    )
                )
                // Shows rangeText rather than uiState.local, so the label follows the thumbs while
                // they are dragged.
                Text(
                    text = rangeText,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        color = colors.textPrimary
                    )
                )
            }

            // Thumbs start at the store's local range, bounds come from the global range, and
            // movement snaps in steps of 5. Example: dragging from 20-30 to 25-30 sets the label
            // to "25-30" at once. ChangeAgeRange(25 to 30) is sent only when the drag ends. A new
            // local range from the store then re-keys rangeText and resets it.
            RangeSlider(
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                min = uiState.local.first,
                max = uiState.local.second,
                valueRange = IntRange(uiState.global.first, uiState.global.second),
                stepSize = 5,
                onValueChange = { rangeText = "${it.first}-${it.last}" },
                onValueChangeFinished = {
                    store.accept(SearchCriteriaStore.Intent.ChangeAgeRange(it.first to it.last))
                },
            )

            Spacer(Modifier.height(15.dp))

            Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(colors.divider))

            // The picker is always enabled. Its callback's third argument is ignored, so only the
            // id and title reach ChangeLookGeo.
            CriteriaItemGeo(
                selectedId = uiState.lookGeoId,
                enabled = true,
                title = uiState.lookGeoTitle,
                onSelect = { geoId, title, _ ->
                    store.accept(SearchCriteriaStore.Intent.ChangeLookGeo(geoId, title))
                }
            )

            // Padding is applied before background, so the colored hairline starts 50dp in from
            // the left edge instead of spanning the full width.
            Spacer(Modifier.fillMaxWidth().height(0.5.dp).padding(start = 50.dp).background(colors.divider))

            // The look-target row appears only when the UI state has one; with null, nothing is
            // drawn and no intent can be sent for it.
            uiState.lookTarget?.let {
                CriteriaItem(
                    modifier = Modifier.padding(start = 16.dp),
                    item = it,
                    onSelect = { selected ->
                        store.accept(SearchCriteriaStore.Intent.ChangeLookTarget(selected))
                    },
                )
            }

            // This indented divider sits inside the let block, so it appears only together with
            // the second target row and never leaves a stray line.
            uiState.gLookTarget?.let {
                Spacer(Modifier.fillMaxWidth().height(0.5.dp).padding(start = 50.dp).background(colors.divider))

                CriteriaItem(
                    modifier = Modifier.padding(start = 16.dp),
                    item = it,
                    onSelect = { selected ->
                        store.accept(SearchCriteriaStore.Intent.ChangeGLookTarget(selected))
                    },
                )
            }

            // A closing full-width divider after the last row, drawn whether or not the optional
            // rows are shown.
            Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(colors.divider))
        }
    }
}
