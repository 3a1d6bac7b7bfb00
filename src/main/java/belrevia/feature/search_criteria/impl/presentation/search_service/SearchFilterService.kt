/*
 * Shows a dialog for buying an additional search service, driven by an
 * AdditionalSearchServiceStore taken from the current store owner. The store's state stream is
 * mapped into a UIState holding a localized subtitle, price, wallet balance, count and button
 * flag, and repeated equal values are dropped before Compose collects it. Button clicks send
 * BuyAbonement or BuyService intents to the store. The store answers through labels: a failure
 * opens an error dialog, and a success shows an optional toast and closes the dialog.
 */
package belrevia.feature.search_criteria.impl.presentation.search_service

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import belrevia.core.resources.dialogBackground
import belrevia.core.resources.textPrimary
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.AlertDialogUIData
import belrevia.core.utils.presentation.common.ContentDialog
import belrevia.core.utils.presentation.common.composables.DialogHeader
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore
import belrevia.feature.search_criteria.impl.presentation.search_filter.common.BuyAbonementButton
import belrevia.feature.search_criteria.impl.presentation.search_filter.common.BuyServiceButton
import belrevia.feature.search_criteria.impl.presentation.search_filter.common.InWallet
import belrevia.feature.search_criteria.impl.presentation.search_filter.common.OrDivider
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.compose.getKoin

@Composable
fun SearchFilterServiceDialog(isVisible : Boolean, onDismiss : () -> Unit) {
    // Returning before any remember or effect means a hidden dialog looks up no store and starts
    // no label collector; becoming visible again builds the remembered values afresh.
    if (!isVisible) return
    val resources = LocalContext.current.resources
    val context = LocalContext.current
    // A non-null value opens the ContentDialog at the end of this function, and dismissing that
    // dialog sets it back to null.
    var errorMessage: String? by remember { mutableStateOf<String?>(null) }

    // The store is kept by the store owner under the store class name
    val storeName = AdditionalSearchServiceStore::class.java.name
    val storeOwner = LocalStoreOwner.current
    val koin = getKoin()
    // Keyed on the name and the owner, so the lookup runs again only when one of them changes; the
    // lambda resolves an AdditionalSearchServiceStore from Koin, and the cast lets the code below
    // use that store's states, labels and intents.
    val store = remember(storeName, storeOwner) {
        storeOwner.getStore(storeName) {
            koin.get<AdditionalSearchServiceStore>()
        }
    } as AdditionalSearchServiceStore

    // Remembered without keys, so the flow and the resources it captures are built once per entry
    // into composition; distinctUntilChanged relies on UIState data class equality, so a store
    // update that leaves every mapped field the same causes no recomposition.
    val uiStateFlow = remember {
        store.states.buffer(0).map { state ->
            val presentsValue: Int = state.searchServiceData.data?.presentsCount ?: 0
            // The plural form is chosen by presentsValue, which is also formatted into the text; a
            // null data value falls back to 0 and so uses the quantity-zero form.
            val presentsText = resources.getQuantityString(R.plurals.a, presentsValue, presentsValue)
            // Both subtitle strings take presentsText as their argument and differ only by whether
            // an abonement is needed.
            val subtitle = when(state.isAbonementNeeded) {
                true -> resources.getString(R.string.i, presentsText)
                false -> resources.getString(R.string.j, presentsText)
            }

            UIState(
                isAbonementNeeded = state.isAbonementNeeded,
                subtitle = subtitle,
                price = state.price,
                wallet = state.searchServiceData.data?.walletBalance ?: 0,
                tickets = state.searchServiceData.data?.presentsCount ?: 0,
                buttonActive = state.isButtonActive
            )
        }.distinctUntilChanged()
    }
    // Builds the first UIState from the store's current state with the same mapping, so the first
    // frame matches the store instead of waiting for an emission; any change to the mapping above
    // has to be repeated here.
    val initialState = store.state
    val initialPresentsValue: Int = initialState.searchServiceData.data?.presentsCount ?: 0
    val initialPresentsText = resources.getQuantityString(R.plurals.a, initialPresentsValue, initialPresentsValue)
    val initialSubtitle = when(initialState.isAbonementNeeded) {
        true -> resources.getString(R.string.i, initialPresentsText)
        false -> resources.getString(R.string.j, initialPresentsText)
    }
    val uiState by uiStateFlow.collectAsState(
        initial = UIState(
            isAbonementNeeded = initialState.isAbonementNeeded,
            subtitle = initialSubtitle,
            price = initialState.price,
            wallet = initialState.searchServiceData.data?.walletBalance ?: 0,
            tickets = initialState.searchServiceData.data?.presentsCount ?: 0,
            buttonActive = initialState.isButtonActive
        )
    )

    // Handling labels
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collection is not restarted on recomposition and runs while the
        // dialog stays composed, so it keeps the onDismiss captured when it started.
        store.labels.collect { label ->
            when (label) {
                is AdditionalSearchServiceStore.Label.ServicePurchaseFailed -> {
                    // An empty message from the store is replaced by the generic e0 string.
                    val messageText = label.message.ifEmpty {
                        context.getString(R.string.e0)
                    }
                    errorMessage= messageText
                }

                is AdditionalSearchServiceStore.Label.ServicePurchased -> {
                    // The toast appears only when the store sends a message, but the dialog is
                    // dismissed either way.
                    label.message?.let {
                        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                    }
                    onDismiss.invoke()
                }
            }
        }
    }

    //Dialog part
    val theme = MaterialTheme.colors
    // With usePlatformDefaultWidth off, the content width comes from the Column's own modifiers
    // rather than the platform dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Padding before background leaves a 36dp margin outside the rounded card; padding after
        // it gives 16dp of space inside.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp)
                .background(
                    shape = RoundedCornerShape(8.dp),
                    color = theme.dialogBackground
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DialogHeader(
                stringResource(R.string.h),
                onDismiss
            )
            Spacer(modifier = Modifier.height(8.dp))
            Image(
                painter = painterResource(R.mipmap.d),
                contentDescription = null,
                modifier = Modifier
                    .size(143.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = uiState.subtitle,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = theme.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            )
            // The abonement button and the divider below it appear only when the store reports
            // that an abonement is needed.
            if (uiState.isAbonementNeeded) {
                Spacer(modifier = Modifier.height(20.dp))
                BuyAbonementButton(
                    onClick = {
                        store.accept(AdditionalSearchServiceStore.Intent.BuyAbonement)
                    }
                )
                Spacer(modifier = Modifier.height(24.dp))
                OrDivider()
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The count of presents is passed as buttonText, and the click is sent to the store
            // even though isButtonActive comes from the store state.
            BuyServiceButton(
                buttonText = uiState.tickets,
                price = uiState.price,
                isButtonActive = uiState.buttonActive,
                onClick = {
                    store.accept(AdditionalSearchServiceStore.Intent.BuyService)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            InWallet(uiState.wallet)
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
    //show errors
    errorMessage?.let {
        // Dismissing the error only clears errorMessage; the purchase dialog stays open.
        ContentDialog(AlertDialogUIData(it, isVisible = true), onDismiss ={
            errorMessage= null
        })
    }
}

/**
 * Equality on every field is what distinctUntilChanged compares, so adding a field here also
 * changes when the dialog recomposes.
 */
internal data class UIState(
    val isAbonementNeeded: Boolean,
    /**
     * Текст под изображением
     */
    val subtitle: String,
    /**
     * Цена услуги
     */
    val price: Int,
    /**
     * Сколько средств на кошельке
     */
    val wallet: Int,
    /**
     * Количество из данных услуги, показываемое на кнопке покупки
     */
    val tickets: Int,
    /**
     * Сделать кнопку активной/неактивной
     */
    val buttonActive: Boolean
)
