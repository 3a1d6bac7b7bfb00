/*
 * Hosts the subscription screen in a fragment. It takes the store from the local store owner and
 * renders the store's states. Its labels become a toast, a dialog message, a browser intent or
 * back navigation. Subclasses override header to add content above the plans.
 */
package belrevia.feature.get_abonement.impl.presentation

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.feature.get_abonement.api.domain.GetAbonementStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import gayfriendly.gay.dating.app.R
import org.koin.compose.getKoin

/**
 * The subscription (abonement) screen (PromoTarget.Abonement): the server's plans, each bought
 * through Google Play and confirmed by the server, or the web payment's link. The privilege
 * carousel shows the same plans under its [header].
 */
open class GetAbonementFragment : ComposeViewFragment() {

    @Composable
    override fun composeContent() {
        val storeOwner = LocalStoreOwner.current
        val koin = getKoin()
        // The store is kept under the store interface's class name. The lambda gives the owner a
        // store from Koin's factory binding, which builds a new one on each get. The remember
        // block re-runs only when the owner changes.
        val store = remember(storeOwner) {
            storeOwner.getStore(GetAbonementStore::class.java.name) { koin.get<GetAbonementStore>() }
        } as GetAbonementStore
        // Starting from the current state means the first frame needs no emission.
        val state by store.states.collectAsState(store.state)
        // The popup text lives in composition rather than in the store, so dismissing it only
        // clears this value.
        var message by remember { mutableStateOf<String?>(null) }
        // Resolved here because the label collector runs outside composable code and cannot call
        // stringResource.
        val bought = stringResource(R.string.abonement_bought)

        // Keyed on Unit, so labels are collected while this content stays composed, without
        // restarting on recomposition.
        LaunchedEffect(Unit) {
            store.labels.collect { label ->
                when (label) {
                    GetAbonementStore.Label.BuySuccessMessage -> Toast.makeText(requireContext(), bought, Toast.LENGTH_SHORT).show()
                    is GetAbonementStore.Label.PopupMessage -> message = label.message
                    is GetAbonementStore.Label.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(label.url)))
                    // The router is looked up only when a back label arrives.
                    GetAbonementStore.Label.NavigationBack -> koin.get<GlobalRouting>().goBack()
                }
            }
        }

        GetAbonementScreen(
            state = state,
            message = message,
            header = { header() },
            onClose = { store.accept(GetAbonementStore.Intent.Exit) },
            onBuy = { store.accept(GetAbonementStore.Intent.BuyAbonement(it)) },
            onOpenPayLink = { store.accept(GetAbonementStore.Intent.OpenPayLink) },
            onDismissMessage = { message = null },
        )
    }

    /** What shows above the plans; the subscription screen has nothing there. */
    @Composable
    protected open fun header() {
    }
}
