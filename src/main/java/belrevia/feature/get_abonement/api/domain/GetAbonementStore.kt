/*
 * Declares the contract of an MVIKotlin store for buying an abonement. The view sends Intents and
 * reads State, and it receives one-off Labels for messages, links and back navigation.
 */
package belrevia.feature.get_abonement.api.domain

import com.arkivanov.mvikotlin.core.store.Store

import belrevia.core.utils.domain.models.Gender
import belrevia.feature.get_abonement.api.domain.models.AbonementPaymentData

interface GetAbonementStore :
    Store<GetAbonementStore.Intent, GetAbonementStore.State, GetAbonementStore.Label> {

    sealed class Intent {
        object Exit : Intent()
        object OpenPayLink : Intent()
        data class BuyAbonement(val planId: Int) : Intent()
    }

    sealed class Label {
        object BuySuccessMessage : Label()
        data class PopupMessage(val message: String) : Label()
        data class OpenLink(val url: String) : Label()
        object NavigationBack : Label()
    }

    /**
     * By default the state holds an empty Native payment data, shows no loading and no network
     * error, so only the two genders must be given.
     */
    data class State(
        val gender: Gender,
        val lookGender: Gender,
        val abonementPaymentData: AbonementPaymentData = AbonementPaymentData.Native(emptyList()),
        val isLoading: Boolean = false,
        val buyAbonementLoading: Boolean = false,
        val networkError: Boolean = false
    )

}
