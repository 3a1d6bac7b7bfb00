/*
 * Opens popup screens, but only while PopupsRepository reports popups enabled. The onboarding,
 * profile and marketing entry points first record a disposition in PopupDataStore, then
 * showAvailablePopup reads the current popup and picks an activity by its design id. Phone
 * confirmation starts its activity directly. Email confirmation instead adds a fragment to the
 * current foreground activity.
 */
package belrevia.feature.popups.impl.presentation

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import belrevia.feature.activity_manager.api.domain.ActivityLifecycleProcessing
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.popups.api.domain.PopupStarter
import belrevia.feature.popups.api.domain.PopupsRepository

class PopupStarterImpl(
    private val context: Context,
    private val activityLifecycleProcessing: ActivityLifecycleProcessing,
    private val popupDataStore: PopupDataStore,
    private val popupsRepository: PopupsRepository,
    private val trialTariffDesignOne: Class<*>,
    private val trialTariffDesignTwo: Class<*>,
    private val trialTariffWithVideo: Class<*>,
    private val trialTariffDesignFourOnlyTrial: Class<*>,
    private val trialTariffDesignFourThreeTariff: Class<*>,
    private val tariffDesignFive: Class<*>,
    private val multiTariffDesignFive: Class<*>,
    private val threeTariffsDesignThree: Class<*>,
    private val trialTariffDesignSix: Class<*>,
    private val threeTariffsDesignSeven: Class<*>,
    private val confirmPhoneNumber: Class<*>,
    private val confirmEmail: Class<*>
) : PopupStarter {

    override fun showConfirmPhoneNumber() {
        if (popupsRepository.isPopupsEnabled()) {
            // FLAG_ACTIVITY_NEW_TASK is required by Android when the context starting the activity
            // is not an Activity.
            context.startActivity(
                Intent(context, confirmPhoneNumber).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }

    override fun showPopupFromOnBoarding() {
        if (popupsRepository.isPopupsEnabled() && popupDataStore.isOnBoardingAvailable()) {
            popupDataStore.setDisposition(PopupDataStore.PopupDisposition.FromOnBoarding)
            showAvailablePopup()
        }
    }

    /**
     * When currentPopup is null nothing happens and the callback is not called. The callback runs
     * only for an unknown design: 41 opens the three-tariff design four, while 42 falls to else.
     */
    private fun showAvailablePopup(actionIfNoAvailable: () -> Unit = {}) {
        popupDataStore.currentPopup()?.let { popupItem ->
            val intent = when (popupItem.design) {
                // Paired ids such as 1 and 10 open the same screen.
                1, 10 -> Intent(context, trialTariffDesignOne)
                2, 20 -> Intent(context, trialTariffDesignTwo)
                3, 30 -> Intent(context, trialTariffWithVideo)
                4, 40 -> Intent(context, trialTariffDesignFourOnlyTrial)
                41 -> Intent(context, trialTariffDesignFourThreeTariff)
                50 -> Intent(context, tariffDesignFive)
                51 -> Intent(context, multiTariffDesignFive)
                31 -> Intent(context, threeTariffsDesignThree)
                60 -> Intent(context, trialTariffDesignSix)
                71 -> Intent(context, threeTariffsDesignSeven)
                else -> null
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                actionIfNoAvailable()
            }
        }
    }

    override fun showPopupFromProfile(actionIfNoAvailable: () -> Unit) {
        if (popupsRepository.isPopupsEnabled() && popupDataStore.isProfileAvailable()) {
            popupDataStore.setDisposition(PopupDataStore.PopupDisposition.FromProfile)
            // No callback is passed here, so if the popup ends up unshown after this branch,
            // actionIfNoAvailable is not called.
            showAvailablePopup()
        } else {
            actionIfNoAvailable()
        }
    }

    override fun showConfirmEmail() {
        // Nothing is shown while the app is in the background, or when the current activity is not
        // an AppCompatActivity. commitAllowingStateLoss lets the transaction proceed even after
        // the activity has saved its state.
        if (popupsRepository.isPopupsEnabled() && !activityLifecycleProcessing.isInBackground()) {
            (activityLifecycleProcessing.currentActivity() as? AppCompatActivity)?.supportFragmentManager
                ?.beginTransaction()
                ?.add(
                    confirmEmail.newInstance() as Fragment,
                    "UseEmailPopupDialogFragment"
                )
                ?.commitAllowingStateLoss()
        }
    }

    override fun showPopupFromMarketing(actionIfNoAvailable: () -> Unit) {
        if (popupsRepository.isPopupsEnabled() && popupDataStore.isMarketingAvailable()) {
            popupDataStore.setDisposition(PopupDataStore.PopupDisposition.FromMarketing)
            // Unlike the profile path, the callback is forwarded, so an unknown design also
            // triggers it.
            showAvailablePopup(actionIfNoAvailable)
        } else {
            actionIfNoAvailable()
        }
    }
}
