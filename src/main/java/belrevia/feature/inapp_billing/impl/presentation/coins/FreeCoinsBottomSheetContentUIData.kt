package belrevia.feature.inapp_billing.impl.presentation.coins

/**
 * The bottom sheet that tells the member about coins just earned.
 */
data class FreeCoinsBottomSheetContentUIData(val mode: Mode) {
    sealed class Mode {
        data class WhenShow(
            val rewardedCoinsTitle: String,
            val earningCoinsFromProposedGames: Int,
            val playGamesFreeCoinsTitle: String,
        ) : Mode()

        data object WhenHide : Mode()
    }
}
