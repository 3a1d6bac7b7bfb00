/*
 * Callbacks the send-gift UI invokes for back navigation and for choosing a gift by its id.
 */
package belrevia.feature.gifts.impl.presentation.send_gift

interface Actions {

    fun onBack()

    fun onGiftSelected(giftId: String)

}
