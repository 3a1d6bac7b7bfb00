/*
 * Shows the search-filter screen for one SearchFilterStore, which it takes from LocalStoreOwner
 * under the store's class name. Store states are mapped to UIState through toUiState and collected
 * as Compose state. Store labels raise saveable flags that show the service dialog or the height
 * and weight warnings. Each user action becomes a store Intent: tab choice, criteria edits, reset,
 * save and exit. The location tab first runs a location request, whose Loading and Success
 * statuses become SearchNearby and UpdateLocation intents. While uiState.isLoading is true, a
 * centered progress indicator replaces the tabs, the criteria and the save button.
 */
package belrevia.feature.search_criteria.impl.presentation.search_filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

import belrevia.core.resources.counterTextColor
import belrevia.core.resources.accentText
import belrevia.core.resources.screenBackground
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.ComposeSuggestGlobal
import belrevia.core.utils.presentation.common.NewCounter
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.core.utils.presentation.common.customClickable
import belrevia.core.utils.presentation.common.composables.BrandCircularProgress
import belrevia.core.utils.presentation.common.composables.BelreviaTabs
import belrevia.core.utils.presentation.common.composables.fadingEdge
import belrevia.core.utils.presentation.common.composables.insetPadding
import belrevia.core.utils.presentation.common.composables.rememberLauncherState
import belrevia.feature.location.impl.presentation.RequestLocationStatus
import belrevia.feature.location.impl.presentation.requestLocation
import belrevia.feature.search_criteria.R
import belrevia.feature.search_criteria.api.SearchFilterStore
import belrevia.feature.search_criteria.impl.presentation.advanced.AdvancedCriteria
import belrevia.feature.search_criteria.impl.presentation.base.BaseCriteria
import belrevia.feature.search_criteria.impl.presentation.search_service.SearchFilterServiceDialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transform

import org.koin.compose.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
public fun SearchCriteriaScreen(
	mode: SearchFilterStore.State.Mode,
) {
	val resources = LocalContext.current.resources
	// These flags are kept with rememberSaveable, so a dialog that is open stays open after a
	// configuration change.
	var isServiceShown by rememberSaveable { mutableStateOf(false) }
	var isHeightWarningShown by rememberSaveable { mutableStateOf(false) }
	var isWeightWarningShown by rememberSaveable { mutableStateOf(false) }

	// The lambda reaches Koin only through the store factory below, which hands mode to the
	// SearchFilterStore definition as a parameter.
	val storeParameters: () -> ParametersHolder = remember(mode) {
		{ parametersOf(mode) }
	}

	val storeName = SearchFilterStore::class.java.name
	val storeOwner = LocalStoreOwner.current
	val koin = getKoin()
	// The store is keyed only by name and owner, not by mode. The factory lambda keeps the
	// storeParameters from the composition that created it, so a later mode change does not build
	// a new store here.
	val store = remember(storeName, storeOwner) {
		storeOwner.getStore(storeName) {
			koin.get<SearchFilterStore>(null, storeParameters)
		}
	}

	// The flow is remembered with no keys, so it keeps the resources of the first composition.
	// distinctUntilChanged relies on UIState equality to skip recompositions when a new store
	// state maps to the same UI.
	val flow: Flow<UIState> = remember {
		// The current state is already used as the initial value below
		store.states
			.drop(1)
			.transform {
				// A transform that emits exactly once per state works as a plain map into UIState.
				emit(it.toUiState(resources))
			}
			.distinctUntilChanged()
	}
	// The initial value is used only until the flow first emits. Because the first store emission
	// is dropped, the first value the screen renders comes from here.
	val uiState by flow.collectAsState(store.state.toUiState(resources))

	val colors = MaterialTheme.colors
	val locationLauncher by rememberLauncherState()

	// Keyed on Unit, so labels are collected once for as long as the screen stays in composition
	// and are not restarted on recomposition.
	LaunchedEffect(Unit) {
		store.labels.collect {
			when (it) {
				is SearchFilterStore.Label.BuyService -> {
					isServiceShown = true
				}

				SearchFilterStore.Label.WarningChangeHeight -> {
					isHeightWarningShown = true
				}

				SearchFilterStore.Label.WarningChangeWeight -> {
					isWeightWarningShown = true
				}
			}
		}
	}

	SearchFilterServiceDialog(
		isVisible = isServiceShown,
		onDismiss = { isServiceShown = false }
	)

	// Confirming sends ClearHeightFilter and then hides the warning. Dismissing only hides it and
	// leaves the height filter as it is.
	ChangeHeightFilterWarning(
		isShown = isHeightWarningShown,
		onConfirm = {
			store.accept(SearchFilterStore.Intent.ClearHeightFilter)
			isHeightWarningShown = false
		},
		onDismissRequested = { isHeightWarningShown = false }
	)

	ChangeWeightFilterWarning(
		isShown = isWeightWarningShown,
		onConfirm = {
			store.accept(SearchFilterStore.Intent.ClearWeightFilter)
			isWeightWarningShown = false
		},
		onDismissRequested = { isWeightWarningShown = false }
	)

	// Loading already sends SearchNearby before any coordinates arrive. Success then delivers them
	// as a latitude and longitude pair. All other statuses leave the store untouched.
	locationLauncher.requestLocation {
		when (it) {
			is RequestLocationStatus.Loading -> {
				store.accept(SearchFilterStore.Intent.SearchNearby)
			}

			is RequestLocationStatus.Success -> {
				store.accept(
					SearchFilterStore.Intent.UpdateLocation(
						location = Pair(it.latitude, it.longitude)
					)
				)
			}

			else -> Unit
		}
	}

	Column(
		modifier = Modifier
			.fillMaxSize()
			.insetPadding(),
	) {
		Toolbar(
			title = uiState.title,
			navigationIcon = {
				Icon(
					imageVector = Icons.Filled.Close,
					contentDescription = null,
					modifier = Modifier.customClickable {
						store.accept(SearchFilterStore.Intent.Exit)
					},
					tint = Color.White,
				)
			},
			trailingContent = {
				if (uiState.advancedCriteria.enabled) {
					// The reset text appears only when advanced criteria are enabled. It is drawn
					// at 0.3 alpha when resetButtonActive is false, and its click handler is
					// attached in both cases.
					Text(
						text = stringResource(R.string.e),
						modifier = Modifier
							.padding(end = 16.dp)
							.customClickable {
								store.accept(SearchFilterStore.Intent.ClearAdvancedFilter)
							},
						style = TextStyle(
							color = colors.accentText
								.copy(alpha = if (uiState.advancedCriteria.resetButtonActive) 1f else 0.3f),
							fontSize = 15.sp,
							fontWeight = FontWeight.Medium,
						)
					)
				}
			},
			actionCmp = {
				NewCounter(
					count = uiState.advancedCriteria.counter,
					prefix = "",
					textColor = colors.counterTextColor,
					textSize = 11.sp,
					modifier = Modifier.padding(start = 4.dp),
				)
			},
		)
		if (uiState.isLoading) {
			// Giving the box weight(1f) makes it fill the height under the toolbar, so the spinner
			// sits centered in that space.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1f),
				contentAlignment = Alignment.Center
			) {
				BrandCircularProgress(
					modifier = Modifier.size(48.dp)
				)
			}
		} else {
			if (uiState.geoSwitchVisible) {
				// The selected tab comes from uiState.tabSelectedIndex, so a tap changes the
				// highlight only after the store reports a new state.
				BelreviaTabs(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 16.dp, vertical = 8.dp),
					tabs = listOf(
						stringResource(R.string.c) to 0,
						stringResource(R.string.d) to 0
					),
					selectedTabIndex = uiState.tabSelectedIndex,
					onTabSelected = {
						when (it) {
							0 -> {
								store.accept(SearchFilterStore.Intent.SearchByRegion)
							}

							// The nearby tab goes through the location launcher rather than
							// straight to the store. The callback registered above turns its
							// result into intents.
							1 -> {
								locationLauncher.launch()
							}
						}
					}
				)
			}
			// weight(1f) gives this scrolling column all the height between the tabs and the save
			// button, which keeps the button pinned below it. fadingEdge comes before
			// verticalScroll in the chain.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1f)
					.fadingEdge(gradientColor = colors.screenBackground, offset = 16.dp)
					.verticalScroll(rememberScrollState()),
			) {
				Spacer(modifier = Modifier.height(24.dp))
				// When withPhotoVisible is false, null is passed for withPhoto instead of the
				// stored value.
				BaseCriteria(
					units = uiState.units,
					baseCriteria = uiState.geo,
					ageRange = uiState.ageRange,
					withPhoto = if (uiState.withPhotoVisible) uiState.withPhoto else null,
					extendedCriteria = uiState.extras,
					onGeoChange = { id, title, tag ->
						store.accept(SearchFilterStore.Intent.ChangeGeo(id, title, tag))
					},
					onSwitchWithPhotoChange = {
						store.accept(SearchFilterStore.Intent.SwitchWithPhoto(it))
					},
					onDistanceChange = {
						store.accept(SearchFilterStore.Intent.ChangeDistance(it))
					},
					onAgeChange = {
						store.accept(SearchFilterStore.Intent.ChangeAge(it))
					},
					onExtendedCriteriaChange = { propertyId, values ->
						store.accept(SearchFilterStore.Intent.ChangeSelectableCriteria(propertyId, values))
					}
				)
				Spacer(modifier = Modifier.height(36.dp))
				// onBuyServiceClicked sets the same local flag as the BuyService label, opening
				// the dialog without a round trip through the store.
				AdvancedCriteria(
					criteria = uiState.advancedCriteria,
					units = uiState.units,
					onBuyServiceClicked = { isServiceShown = true },
					onHeightSelected = {
						store.accept(SearchFilterStore.Intent.ChangeHeight(it))
					},
					onWeightSelected = {
						store.accept(SearchFilterStore.Intent.ChangeWeight(it))
					},
					onSwitchIsHotChange = {
						store.accept(SearchFilterStore.Intent.SwitchIsHot(it))
					},
					onSwitchWithEducationChange = {
						store.accept(SearchFilterStore.Intent.SwitchWithEducation(it))
					},
					onSwitchWithKidsChange = {
						store.accept(SearchFilterStore.Intent.SwitchWithNoChildren(it))
					},
					onSwitchWithVerifyChange = {
						store.accept(SearchFilterStore.Intent.SwitchWithVerify(it))
					},
					onSelectableCriteriaChange = { propertyId, values ->
						store.accept(
							SearchFilterStore.Intent.ChangeSelectableCriteria(
								propertyId,
								values
							)
						)
					}
				)
				Spacer(
					modifier = Modifier
						.height(24.dp)
				)
			}
			// The save button lies outside the scroll column, so it stays visible at any scroll
			// position. It only sends SaveFilter.
			ComposeSuggestGlobal(
				resTitle = R.string.b,
				modifier = Modifier
					.padding(horizontal = 16.dp)
					.fillMaxWidth()
					.heightIn(min = 50.dp),
				onClick = {
					store.accept(SearchFilterStore.Intent.SaveFilter)
				}
			)
		}
	}
}
