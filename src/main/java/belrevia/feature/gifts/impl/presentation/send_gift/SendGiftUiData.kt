/*
 * Immutable state for the send-gift screen. The defaults give a hidden screen with the send-gift
 * title, no back button, no items and no random gift. Screen picks the view: hidden, gift change,
 * or confirmation.
 */
package belrevia.feature.gifts.impl.presentation.send_gift

import belrevia.feature.gifts.R
import belrevia.feature.gifts.api.domain.models.GiftPrice

data class SendGiftUiData(
    val screen: Screen = Screen.Hidden,
    val backButtonVisible: Boolean = false,
    val titleResId: Int = R.string.send_gift_title,
    val items: List<GiftItemUiData> = listOf(),
    val randomItem: GiftPrice? = null
) {

    sealed class Screen {

        data object Hidden : Screen()

        data object ChangeGift : Screen()

        /**
         * All fields are plain values, and nothing here derives isEnoughCoins from inWallet and
         * the prices, so whoever builds this must keep them consistent.
         */
        data class Confirm(
            val giftIconUrl: String,
            val giftPrice: Int,
            val privatePrice: Int,
            val expired: String,
            val inWallet: Int,
            val isPrivate: Boolean,
            val isEnoughCoins: Boolean,
            val isLoading: Boolean

        ) : Screen()

    }
}
