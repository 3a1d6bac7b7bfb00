package belrevia.feature.inapp_billing.api.domain.coins

import belrevia.core.utils.domain.models.Gender
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in member's data the get-coins screen starts from, and its changes.
 */
interface GetCoinsApiHelper {
    val userData: UserData

    fun userDataFlow(): Flow<UserData>

    data class UserData(val userId: Int, val userGender: Gender, val chatStatus: Boolean, val coins: Int)
}

/**
 * Tells the get-coins screen when the free-coin payways changed elsewhere (a daily reward taken, a
 * photo uploaded...).
 */
interface GetCoinsStoreProvider {
    fun freeCoinsPaywaysUpdates(): Flow<Unit>
}

interface GetCoinsRouter {
    fun openDailyRewards()
    fun openInviteFriend()
    fun openWheelOfFortune()
    fun openSlotMachine()
    fun openRewardLikeInGame()
    fun openUploadPhoto()
    fun exit()
}

/**
 * Reloads the member's coins balance after it changed on the server.
 */
fun interface BalanceRefresher {
    suspend fun refresh()
}

interface GetCoinsAnalytics {
    fun reportWatching(adType: String)
    fun reportClosed(adType: String)
}

/**
 * The rewarded video's ad placement on this screen.
 */
class RewardedAdConfig(private val placement: String) {
    fun placement(): String = placement
}
