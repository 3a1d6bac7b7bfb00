/*
 * Wraps the screen data with the toolbar title and bottom-sheet content; PaymentMethod tells
 * whether coins are bought through listed items or through a web link.
 */
package belrevia.feature.inapp_billing.impl.presentation.coins

data class UIState(
    val uiData: GetCoinsScreenUiData,
    val toolbarTitle: String,
    val freeCoinsBottomSheetContentUIData: FreeCoinsBottomSheetContentUIData
) {
    sealed class PaymentMethod {
        data class GooglePlay(val items: List<InAppBillingItemData>) : PaymentMethod()
        data class Link(val message: String, val url: String) : PaymentMethod()
    }
}
