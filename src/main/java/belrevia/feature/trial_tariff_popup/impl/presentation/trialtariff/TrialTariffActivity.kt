/*
 * Shows a trial-tariff paywall for the popup that PopupDataStore holds now and drives it through
 * TrialTariffPopupFeature. onCreate builds the feature from that popup, the repository from Koin
 * and the last-try texts. It then sets a Compose view and calls bind, which feeds the feature's
 * states into a Compose state and reacts to its news. Subclasses can replace bind and Paywall to
 * show another design over the same feature. onDestroy disposes both the subscriptions and the
 * feature.
 */
package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.resources.toolbarIconColor
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.feature.popups.R
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.trial_tariff_popup.impl.domain.busines.TrialTariffPopupFeature
import belrevia.feature.trial_tariff_popup.impl.domain.busines.state.State
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.context.GlobalContext

/**
 * A trial-tariff paywall, started by PopupStarterImpl for the popup shown now: its plans, one
 * chosen and bought through Google Play (then confirmed by the server). The designs differ only
 * in look; this is their plainest form, which the designs but the multi-tariff design five show.
 */
open class TrialTariffActivity : AppCompatActivity() {

    /**
     * Set in onCreate only when a popup exists; subclasses use it in their own bind.
     */
    protected lateinit var feature: TrialTariffPopupFeature
    protected val disposables = CompositeDisposable()
    /**
     * Null until the feature's first state arrives; until then Paywall draws nothing.
     */
    private val state = mutableStateOf<State?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val popupItem = GlobalContext.get().get<PopupDataStore>().currentPopup()
        // With no current popup the screen closes before the feature is made. onDestroy still runs
        // afterwards, which is why it checks isInitialized.
        if (popupItem == null) {
            finish()
            return
        }
        feature = TrialTariffPopupFeature(
            popupItem,
            GlobalContext.get().get(),
            getString(R.string.trial_tariff_last_try_title) to getString(R.string.trial_tariff_last_try_message),
        )
        // The content reads the Compose state, so it recomposes whenever bind stores a new State.
        setContentView(ComposeView(this).apply { setContent { BelreviaTheme(true) { Paywall() } } })
        bind()
    }

    /** Joins the feature to this screen: its state is shown, its news handled. */
    protected open fun bind() {
        // Each state the feature emits replaces the Compose state. Both subscriptions are held in
        // disposables until onDestroy.
        disposables.add(Observable.wrap(feature).subscribe { state.value = it })
        // An error with an empty message, such as a network error without one, shows no toast.
        // ClosePopup finishes the activity.
        disposables.add(Observable.wrap(feature.news).subscribe { news ->
            when (news) {
                is TrialTariffPopupFeature.News.TransactionError ->
                    if (news.message.isNotEmpty()) Toast.makeText(this, news.message, Toast.LENGTH_SHORT).show()
                TrialTariffPopupFeature.News.TransactionSuccess -> Toast.makeText(this, R.string.a, Toast.LENGTH_SHORT).show()
                TrialTariffPopupFeature.News.ClosePopup -> finish()
                is TrialTariffPopupFeature.News.ShowLastTryWarning -> showLastTryWarning(news.title, news.message)
            }
        })
    }

    @Composable
    protected open fun Paywall() {
        // Only plans with a product id are listed, so empty slots stay hidden.
        state.value?.let { state ->
            TrialTariffContent(
                title = state.popupItem.extra?.title.orEmpty(),
                tariffs = listOf(state.firstTariff, state.secondTariff, state.thirdTariff).filter { it.productId.isNotEmpty() },
                selected = state.selectedTariff,
                isBuying = state.isBuying,
                onSelect = { feature.accept(TrialTariffPopupFeature.Wish.SelectTariff(it)) },
                onBuy = { feature.accept(TrialTariffPopupFeature.Wish.Buy) },
                onClose = { feature.accept(TrialTariffPopupFeature.Wish.Close) },
            )
        }
    }

    /** Asks once whether the member leaves the offer. */
    fun showLastTryWarning(title: String, message: String) {
        // Leave sends Close again. The warning has already set lastTryWarningShown, so the feature
        // now emits Closed and the screen finishes. Stay only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.trial_tariff_leave) { _, _ -> feature.accept(TrialTariffPopupFeature.Wish.Close) }
            .setNegativeButton(R.string.trial_tariff_stay, null)
            .show()
    }

    override fun onDestroy() {
        disposables.dispose()
        // The feature exists only if onCreate found a popup.
        if (::feature.isInitialized) feature.dispose()
        super.onDestroy()
    }
}

/**
 * The paywall's plainest content: the title, the plans to choose from (the server's title, the
 * trial days), the buy button and the close icon.
 */
@Composable
internal fun TrialTariffContent(
    title: String,
    tariffs: List<State.TariffData>,
    selected: State.TariffData?,
    isBuying: Boolean,
    onSelect: (productId: String) -> Unit,
    onBuy: () -> Unit,
    onClose: () -> Unit,
) {
    val colors = MaterialTheme.colors
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Icon(Icons.Filled.Close, null, Modifier.clickable(onClick = onClose), tint = colors.toolbarIconColor)
        Text(title, color = colors.textPrimary, fontWeight = FontWeight.Bold)
        tariffs.forEach { tariff ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(tariff.productId) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A plan shows as chosen when it equals the selected one as a data class, so every
                // field must match, not just the id.
                RadioButton(selected = tariff == selected, onClick = { onSelect(tariff.productId) })
                Column {
                    Text(tariff.price, color = colors.textPrimary)
                    if (tariff.trialDays > 0) Text(stringResource(R.string.trial_tariff_days, tariff.trialDays), color = colors.secondaryText)
                }
            }
        }
        // Buy is enabled only when a plan is chosen, and it shows loading while isBuying is set.
        RoundedButton(
            text = stringResource(R.string.trial_tariff_buy),
            onClick = onBuy,
            isLoading = isBuying,
            enabled = selected != null,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
