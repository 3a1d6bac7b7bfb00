/*
 * Renders one editable profile property as a list row and drives its editing flow through an
 * EditPropertyBinder. EditPropertyItem draws the row (icon, title, hint with optional photo
 * thumbnail, spinner or edit icon, divider) and passes that row as the content of EditProperty.
 * EditProperty builds the binder, collects its UiData, makes the row clickable to start editing
 * and, while editing, shows the bottom sheet that matches the edit type. Binder state reaches the
 * row through the onEffect callback. Saves go through binder.sender, while clicks and dismissals
 * go through binder.dispatch.
 */
package belrevia.feature.my_profile_impl.presentation.edit_property

import androidx.compose.foundation.Image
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.request.CachePolicy
import coil.request.ImageRequest
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.resources.dividerColor
import belrevia.core.resources.hintTextColor
import belrevia.core.resources.progressColor
import belrevia.core.resources.titleTextColor
import belrevia.core.utils.R
import belrevia.core.utils.di.general.componentDependenciesHolder
import belrevia.core.utils.presentation.common.composables.ImageUrl
import belrevia.feature.my_profile_impl.presentation.edit_property.di.EditPropertyComponentHolder
import belrevia.feature.my_profile_impl.presentation.edit_property.di.EditPropertyDependencies
import belrevia.feature.regions.impl.presentation.SelectRegionBottomSheet

/**
 * Keeps its own copy of UiData, fed by EditProperty's onEffect, so the row can read title, hint,
 * icon and loading flags that EditProperty does not pass to its content lambda.
 */
@Composable
public fun EditPropertyItem(
    modifier: Modifier,
    propertyId: PropertyId,
) {
    val context = LocalContext.current
    val colors = MaterialTheme.colors
    // Starts as a default UiData() and shows that until the binder's first emission arrives
    // through onEffect. Each later state replaces it whole.
    var uiData: UiData by remember { mutableStateOf(UiData()) }
    EditProperty(
        propertyId = propertyId,
        onEffect = { uiData = it },
    ) {
        // Dims the whole row, divider included, to 70% opacity while a load or save is in
        // progress.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .alpha(if (uiData.isLoading) 0.7f else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Copied into a local val because uiData is a delegated property, so Kotlin cannot
                // smart-cast it to non-null inside the if.
                val iconRes = uiData.iconRes
                // Fixed 24dp slot, so the title column starts at the same x position whether or
                // not an icon is present.
                Box(
                    modifier = Modifier.size(24.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    if (iconRes != null) {
                        Icon(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            tint = Color.Unspecified,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(15.dp))
                // weight(1F) gives the text column all the width left between the icon slot and
                // the trailing spinner or edit icon.
                Column(
                    modifier = Modifier.weight(1F),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = uiData.title,
                        style = TextStyle(
                            color = colors.titleTextColor,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp,
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The 12dp thumbnail and its 4dp gap appear only when photoUrl is
                        // non-null. Otherwise the hint starts flush with the title.
                        uiData.photoUrl?.let { photoUrl ->
                            Box(
                                modifier = Modifier.size(12.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                val imageRequest = ImageRequest.Builder(context)
                                    .data(photoUrl)
                                    .memoryCachePolicy(CachePolicy.ENABLED)
                                    .diskCachePolicy(CachePolicy.ENABLED)
                                    .build()

                                ImageUrl(
                                    modifier = Modifier.fillMaxSize(),
                                    request = imageRequest,
                                    contentScale = ContentScale.Crop,
                                )
                            }
                            Spacer(modifier = Modifier.width(4.dp))
                        }

                        // An empty hint falls back to the shared empty-property string, so the
                        // second line never renders blank.
                        Text(
                            text = uiData.hint.ifEmpty { stringResource(R.string.empty_property_hint) },
                            style = TextStyle(
                                color = colors.hintTextColor,
                                fontSize = 11.sp,
                                textAlign = TextAlign.Start,
                                lineHeight = 13.sp,
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The spinner takes the edit icon's place while loading, which matches the click
                // being disabled in EditProperty during that time.
                if (uiData.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(12.dp),
                        color = colors.progressColor,
                        strokeWidth = 1.dp,
                    )
                } else {
                    Image(
                        painter = painterResource(R.mipmap.ic_edit_property),
                        contentDescription = null,
                    )
                }
            }
            // Padding is applied before background, so the 0.5dp line is only coloured from 54dp
            // onward. That is 15dp row padding + 24dp icon + 15dp spacer, so the divider lines up
            // with the title text.
            Spacer(
                modifier = Modifier.fillMaxWidth().height(0.5.dp)
                    .padding(start = 54.dp)
                    .background(colors.dividerColor)
            )
        }
    }
}

/**
 * Usable without content, in which case it shows only the editing sheets. onFinished runs after
 * the editor is dismissed, and onEffect receives every UiData the binder emits.
 */
@Composable
public fun EditProperty(
    propertyId: PropertyId,
    onEffect: ((UiData) -> Unit)? = null,
    onFinished: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    // The current lifecycle owner, not necessarily an activity. Its lifecycle is handed to the
    // binder.
    val activity = LocalLifecycleOwner.current
    // Looked up from the context's dependency holder and cast once. remember keeps it for the life
    // of this composition.
    val dependencies: EditPropertyDependencies = remember {
        context
            .componentDependenciesHolder()
            .dependencies(EditPropertyDependencies::class.java) as EditPropertyDependencies
    }
    // Built once with the component for this propertyId. remember has no keys, so later
    // recompositions with a different propertyId reuse this binder.
    val binder: EditPropertyBinder = remember {
        EditPropertyBinder(
            EditPropertyComponentHolder.get(context, propertyId).getComponent(),
            activity.lifecycle,
            dependencies.dispatchersProvider,
            propertyId
        )
    }
    // Drives this function's own visibility, click-enabled and sheet decisions, independent of the
    // caller's copy sent through onEffect.
    val uiState: UiData by binder.uiState.collectAsState()
    // Forwards every UI state emitted by the binder to the caller
    onEffect?.let {
        // Keyed on Unit, so the collector starts once and runs until this composable leaves
        // composition. It calls the onEffect captured at that first composition.
        LaunchedEffect(Unit) {
            binder.uiState.collect {
                onEffect(it)
            }
        }
    }
    // While not visible, neither the row nor any open editor sheet is drawn.
    if (uiState.isVisible) {
        if (content != null) {
            // The click is disabled while loading, so a second edit cannot be requested during a
            // pending operation. Each click dispatches Event.EditProperty for this property.
            Box(
                modifier = Modifier.clickable(
                    enabled = !uiState.isLoading,
                    onClick = {
                        binder.dispatch(Event.EditProperty(propertyId))
                    }
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
        if (uiState.isEditing) {
            // Shared by every sheet, so any dismissal first tells the binder that editing ended
            // and then notifies the caller.
            val onDismiss = {
                binder.dispatch(Event.EndOfEditProperty)
                onFinished?.invoke()
            }
            // Picks the sheet by edit type. A location sends the selected region's toString() as
            // the value, a date uses SaveDateProperty, a multiselect uses SaveItemsProperty, and
            // all other types send SaveItemProperty. Saves go through binder.sender rather than
            // dispatch, and no sheet closes itself here: the sheet calls onDismiss.
            when (val editType = uiState.editType) {
                is EditPropertyType.Location -> SelectRegionBottomSheet(
                    title = stringResource(R.string.select_region_title),
                    regions = editType.regions,
                    onSelect = {
                        binder.sender.send(
                            Event.SaveItemProperty(propertyId, it.toString())
                        )
                    },
                    onDismiss = onDismiss,
                )
                is EditPropertyType.Multiselect -> EditMultiselectBottomSheet(
                    title = uiState.title,
                    editType = editType,
                    onSave = { id ->
                        binder.sender.send(
                            Event.SaveItemsProperty(propertyId, id)
                        )
                    },
                    onDismiss = onDismiss,
                )
                is EditPropertyType.Select -> EditSelectBottomSheet(
                    title = uiState.title,
                    editType = editType,
                    onSave = { id ->
                        binder.sender.send(
                            Event.SaveItemProperty(propertyId, id)
                        )
                    },
                    onDismiss = onDismiss,
                )
                is EditPropertyType.Text -> EditTextBottomSheet(
                    title = uiState.title,
                    editType = editType,
                    onSave = {
                        binder.sender.send(
                            Event.SaveItemProperty(propertyId, it)
                        )
                    },
                    onDismiss = onDismiss,
                )
                is EditPropertyType.Date -> EditDateBottomSheet(
                    title = uiState.title,
                    editType = editType,
                    onSave = {
                        binder.sender.send(
                            Event.SaveDateProperty(propertyId, it)
                        )
                    },
                    onDismiss = onDismiss,
                )
                is EditPropertyType.Dimension -> EditDimensionBottomSheet(
                    title = uiState.title,
                    editType = editType,
                    onSave = {
                        binder.sender.send(
                            Event.SaveItemProperty(propertyId, it)
                        )
                    },
                    onDismiss = onDismiss,
                )
                // With isEditing true but no edit type yet, no sheet is drawn until the binder
                // supplies one.
                null -> Unit
            }
        }
    }
}
