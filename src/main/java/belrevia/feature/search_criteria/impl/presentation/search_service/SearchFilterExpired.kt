/*
 * Shows a dialog that the user cannot dismiss, saying the search filter has expired and offering
 * to buy an abonement, buy the service, or clear the additional filter. SearchFilterExpiredDialog
 * gets an AdditionalSearchServiceStore from the store owner and maps its State to
 * ServiceExpiredUIState through toUiState. It passes that state to ServiceExpiredContent, whose
 * buttons send intents back to the store. Store labels flow the other way: a successful purchase
 * closes the dialog through onDismiss after an optional toast, and a failed one opens an error
 * dialog.
 */
package belrevia.feature.search_criteria.impl.presentation.search_service

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

import belrevia.core.network.api.core.data
import belrevia.core.resources.R
import belrevia.core.resources.buttonAccent
import belrevia.core.resources.dialogBackground
import belrevia.core.resources.primaryText
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.AlertDialogUIData
import belrevia.core.utils.presentation.common.ContentDialog
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.composables.Dialog as BelreviaDialog
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore
import belrevia.feature.search_criteria.api.models.AdditionalSearchServiceData
import belrevia.feature.search_criteria.impl.presentation.search_filter.common.BuyAbonementButton
import belrevia.feature.search_criteria.impl.presentation.search_filter.common.BuyServiceButton
import belrevia.feature.search_criteria.impl.presentation.search_filter.common.InWallet
import belrevia.feature.search_criteria.impl.presentation.search_filter.common.OrDivider

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

@Composable
fun SearchFilterExpiredDialog(
    data: AdditionalSearchServiceData?,
    onDismiss: () -> Unit,
) {
    // When data is null nothing is composed, so no store is fetched and no labels are collected
    // until data becomes non-null.
    if (data != null) {
        val context: Context = LocalContext.current
        // Holds the text of the failure dialog, where null keeps that dialog hidden; the error
        // dialog's dismiss sets it back to null.
        var errorMessage by remember {
            mutableStateOf<String?>(null)
        }
        // Keyed on data, so new data gives a new parameters lambda. Koin only sees these
        // parameters when the factory lambda below actually runs.
        val parameters = remember(data) {
            { parametersOf(data) }
        }
        val storeName = AdditionalSearchServiceStore::class.java.name
        val storeOwner = LocalStoreOwner.current
        val koin = getKoin()
        // The store is kept by the owner under its class name, so it survives recomposition
        val store: AdditionalSearchServiceStore = remember(storeName, storeOwner) {
            storeOwner.getStore(storeName) {
                koin.get<AdditionalSearchServiceStore>(parameters = parameters)
            }
        }
        // Left unkeyed, so one flow serves the whole composition. drop(0) drops nothing, so every
        // state is mapped, and distinctUntilChanged skips emissions whose mapped UI state equals
        // the previous one.
        val uiState by remember {
            store.states.drop(0).map { it.toUiState() }.distinctUntilChanged()
        }.collectAsState(initial = store.state.toUiState())
        // The Unit key makes collection start once and end when the dialog leaves composition.
        LaunchedEffect(Unit) {
            store.labels.collect {
                when (it) {
                    is AdditionalSearchServiceStore.Label.ServicePurchased -> {
                        // The toast appears only when the label carries a message, but onDismiss
                        // is called either way.
                        it.message?.let { text ->
                            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                        }
                        onDismiss()
                    }
                    is AdditionalSearchServiceStore.Label.ServicePurchaseFailed -> {
                        // An empty message from the store is replaced by the generic failure
                        // string, so the error dialog never opens blank.
                        errorMessage = it.message.ifEmpty { context.getString(R.string.service_purchase_failed) }
                    }
                    else -> Unit
                }
            }
        }
        // Colors are read here in composable scope and passed down explicitly into the dialog
        // content.
        val colors = MaterialTheme.colors
        // The empty onDismissRequest and disabled back and outside dismissal mean the dialog goes
        // away only when the caller stops composing it. With the platform default width off, the
        // content's own 36dp horizontal padding sets the width.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            ServiceExpiredContent(
                colors = colors,
                store = store,
                uiState = uiState
            )
        }
        // Drawn next to the main dialog while errorMessage is set.
        errorMessage?.let {
            ContentDialog(AlertDialogUIData(it, isVisible = true), onDismiss = { errorMessage = null })
        }
    }
}

@Composable
private fun ServiceExpiredContent(
    colors: Colors,
    store: AdditionalSearchServiceStore,
    uiState: ServiceExpiredUIState
) {
    // The outer padding leaves 36dp outside the rounded background, and the padding after
    // background insets the content by 16dp inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 36.dp)
            .background(
                colors.dialogBackground,
                RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
    ) {
        BelreviaDialog(stringResource(id = R.string.search_filter_expired_title), null)
        Spacer(modifier = Modifier.height(8.dp))
        Image(
            modifier = Modifier
                .size(143.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(R.mipmap.ic_search_filter_expired),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.search_filter_expired_text),
            style = TextStyle(
                color = colors.primaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The abonement button and its divider appear only when the UI state allows it; otherwise
        // the service purchase button comes first.
        if (uiState.isAbonementAvailable) {
            BuyAbonementButton(
                onClick = { store.accept(AdditionalSearchServiceStore.Intent.BuyAbonement) }
            )
            Spacer(modifier = Modifier.height(24.dp))
            OrDivider()
            Spacer(modifier = Modifier.height(24.dp))
        }
        // The button is disabled while loading, which toUiState derives as the negation of the
        // store's isButtonActive.
        BuyServiceButton(
            uiState.serviceCount,
            uiState.servicePrice,
            !uiState.isLoading,
            onClick = { store.accept(AdditionalSearchServiceStore.Intent.BuyService) }
        )
        Spacer(modifier = Modifier.height(16.dp))
        InWallet(inWallet = uiState.wallet)
        Spacer(modifier = Modifier.height(25.dp))
        OrDivider()
        Spacer(modifier = Modifier.height(26.dp))
        // An outlined button with transparent fill and accent border and text, which sends
        // ClearAdditionalFilter instead of a purchase.
        RoundedButton(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50.dp),
            text = stringResource(id = R.string.clear_additional_filter),
            borderColor = colors.buttonAccent,
            color = Color.Unspecified,
            contentColor = colors.buttonAccent,
            isFilled = false,
            onClick = { store.accept(AdditionalSearchServiceStore.Intent.ClearAdditionalFilter) }
        )
    }
}

/**
 * Arguments are positional, so their order must match ServiceExpiredUIState's parameters. Missing
 * searchServiceData.data yields 0 for both count and wallet; for example, null data with
 * isButtonActive false gives isLoading true, serviceCount 0 and wallet 0.
 */
private fun AdditionalSearchServiceStore.State.toUiState(): ServiceExpiredUIState =
    ServiceExpiredUIState(
        isAbonementNeeded,
        !isButtonActive,
        searchServiceData.data?.presentsCount ?: 0,
        price,
        searchServiceData.data?.walletBalance ?: 0
    )
