package belrevia.feature.inapp_billing.api.domain.models.free_coins

/**
 * The ways to earn coins for free that the server offers the member.
 */
sealed class FreeCoinsPayway {
    data object DailyRewards : FreeCoinsPayway()

    /**
     * [days] is how many more videos the member may watch for coins; [status] follows the ad.
     */
    data class RewardedVideo(val coins: Int, val days: Int, val status: Status = Status.Loading) : FreeCoinsPayway() {
        enum class Status { Loading, Ready, Error }
    }

    data object InviteFriend : FreeCoinsPayway()
    data class WheelOfFortune(val coins: Int) : FreeCoinsPayway()
    data class SlotMachine(val coins: Int) : FreeCoinsPayway()
    data class RewardLikeInGame(val coins: Int, val days: Int) : FreeCoinsPayway()
    data object UploadPhoto : FreeCoinsPayway()
    data class GoogleConnect(val coins: Int) : FreeCoinsPayway()
    data class AddWidget(val coins: Int) : FreeCoinsPayway()
}
