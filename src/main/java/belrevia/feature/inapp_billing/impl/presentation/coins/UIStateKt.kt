/*
 * Turns GetCoinsStore.State into the UIState the coins screen renders: the carousel list, the
 * payment method with icons for native items, the bottom-sheet mode and the toolbar title, using
 * Resources only for strings. Everything is derived from the state at call time, and nothing is
 * kept between calls.
 */
package belrevia.feature.inapp_billing.impl.presentation.coins

import android.content.res.Resources

import belrevia.core.utils.presentation.common.privilege_carousel.CarouselPrivilegesData
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import belrevia.feature.inapp_billing.R
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStore
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentData
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway

/**
 * Seven coin icons; native items take them counted from the end of this list.
 */
private val drawableIds = listOf(
    R.drawable.ic_coins_1,
    R.drawable.ic_coins_2,
    R.drawable.ic_coins_3,
    R.drawable.ic_coins_4,
    R.drawable.ic_coins_5,
    R.drawable.ic_coins_6,
    R.drawable.ic_coins_7
)

fun GetCoinsStore.State.createUIState(resources: Resources): UIState {
    // For Native payment each item's icon index is drawableIds.size minus payment.size plus its
    // index, clamped at 0: three items get indices 4, 5 and 6, while nine items give the first
    // three index 0 and the rest 1 to 6. Web payment becomes a Link with its message and link.
    val uiData = GetCoinsScreenUiData(
        currentGetCoinsVariant = chooseCoinsPrice,
        freeCoinsPayways = freeCoinsPayways,
        lookGender = lookGender,
        carouselPrivilegesData = CarouselPrivilegesData(
            items = buildList {
                // Carousel order is fixed; only the temporary-open-chat entry depends on state,
                // giving nine or ten items.
                add(PrivilegeCarouselItem.CoinsSearchUp)
                add(PrivilegeCarouselItem.CoinsHighlight)
                add(PrivilegeCarouselItem.CoinsGifts)
                add(PrivilegeCarouselItem.CoinsIncognito)
                add(PrivilegeCarouselItem.CoinsLikesLimit)
                add(PrivilegeCarouselItem.CoinsViewProfiles)
                add(PrivilegeCarouselItem.CoinsSympathyGameGoBack)
                // Inserted before CoinsPlayGames only when isChatStatus is true.
                if (isChatStatus) {
                    add(PrivilegeCarouselItem.CoinsTemporaryOpenChat)
                }
                add(PrivilegeCarouselItem.CoinsPlayGames)
                add(PrivilegeCarouselItem.CoinsAdvancedSearchFilter)
            },
            lookGender = userGender,
            viewGender = lookGender
        ),
        paymentMethod = when (val payment = coinsPaymentData) {
            is CoinsPaymentData.Native -> payment.coinsPaymentData.let { payment ->
                UIState.PaymentMethod.GooglePlay(payment.mapIndexed { index, item ->
                    // Icons are taken from the end of the list so the last item gets the largest one
                    InAppBillingItemData(
                        id = item.coinsType,
                        price = item.price,
                        coinIcon =  drawableIds[(drawableIds.size - payment.size + index).coerceAtLeast(0)],
                        coinAmount = item.coinAmount,
                        coinDescription = item.coinDescription,
                        popupAttributes = item.popupAttributes,
                        popupColor = item.popupColor,
                        popupText = item.popupText
                    )
                })
            }
            is CoinsPaymentData.Web -> UIState.PaymentMethod.Link(
                message = payment.message,
                url = payment.link
            )
        },
        networkError = isPricesError,
        installWidgetVisible = isShowInstallWidget
    )
    // The bottom sheet is WhenShow only when rewardedNotifyData is non-null, otherwise WhenHide.
    return UIState(
        uiData = uiData,
        freeCoinsBottomSheetContentUIData = FreeCoinsBottomSheetContentUIData(
            mode = rewardedNotifyData?.let {
                // The rewarded title is filled only when the marked payway is RewardedVideo and is
                // an empty string otherwise; the games title is playGamesFreeCoinsAmount as plain
                // text via toString.
                FreeCoinsBottomSheetContentUIData.Mode.WhenShow(
                    rewardedCoinsTitle = when (markedFreeCoinsPayway) {
                        is FreeCoinsPayway.RewardedVideo -> resources.getString(R.string.free_coins_rewarded_video_title)
                        else -> ""
                    },
                    earningCoinsFromProposedGames = it.rewardedCoins,
                    playGamesFreeCoinsTitle = playGamesFreeCoinsAmount.toString()
                )
            } ?: FreeCoinsBottomSheetContentUIData.Mode.WhenHide
        ),
        toolbarTitle = when (uiData.currentGetCoinsVariant) {
            // Used as an expression, this when must cover every GetCoinsVariant, so a new variant
            // needs its title here.
            GetCoinsStore.State.GetCoinsVariant.Buy -> resources.getString(R.string.get_coins_buy_title)
            GetCoinsStore.State.GetCoinsVariant.Free -> resources.getString(R.string.get_coins_free_title)
        }
    )
}
