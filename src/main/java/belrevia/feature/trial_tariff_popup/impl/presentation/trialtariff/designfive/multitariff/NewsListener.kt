/*
 * Handles one-off news from the tariff popup feature on the activity. Transaction results become
 * short toasts, a close request finishes the activity, and a last-try warning is passed to the
 * activity together with its title and message.
 */
package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff

import android.widget.Toast
import belrevia.feature.popups.R
import belrevia.feature.trial_tariff_popup.impl.domain.busines.TrialTariffPopupFeature
import io.reactivex.functions.Consumer

class NewsListener(private val multiTariffDesignFiveActivity: MultiTariffDesignFiveActivity) :
    Consumer<TrialTariffPopupFeature.News> {

    override fun accept(news: TrialTariffPopupFeature.News) {
        when (news) {
            is TrialTariffPopupFeature.News.TransactionError -> showToast(news.message)
            is TrialTariffPopupFeature.News.TransactionSuccess -> showTransactionSuccessToast()
            TrialTariffPopupFeature.News.ClosePopup -> multiTariffDesignFiveActivity.finish()
            is TrialTariffPopupFeature.News.ShowLastTryWarning ->
                multiTariffDesignFiveActivity.showLastTryWarning(news.title, news.message)
        }
    }

    private fun showToast(message: String) {
        // An empty error message produces no toast, so a failure without text stays silent.
        if(message.isNotEmpty()) {
            Toast.makeText(multiTariffDesignFiveActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The success toast always shows a fixed string resource; the success news carries no text of
     * its own here.
     */
    private fun showTransactionSuccessToast() =
        Toast
            .makeText(multiTariffDesignFiveActivity, R.string.a, Toast.LENGTH_SHORT)
            .show()
}
