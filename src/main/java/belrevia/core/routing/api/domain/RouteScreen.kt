/*
 * Lists the destinations as a sealed hierarchy, so a when over RouteScreen can be exhaustive
 * without an else branch. Screens that need no input are data objects, each a single instance,
 * while screens keyed by a value are data classes whose equality follows that value.
 */
package belrevia.core.routing.api.domain

sealed class RouteScreen {
    data object Auth : RouteScreen()
    data object Welcome : RouteScreen()
    /**
     * A profile can be reached by numeric id here or by name through ProfileByUsername, and these
     * are distinct destinations.
     */
    data class Profile(val userId: Int) : RouteScreen()
    data class ProfileByUsername(val username: String) : RouteScreen()
    data object MyProfile : RouteScreen()
    data object Curtain : RouteScreen()
    data object AddAvatar : RouteScreen()
    data object MyPhotos : RouteScreen()
    data object Search : RouteScreen()
    data object SearchCriteria : RouteScreen()
    data object Guests : RouteScreen()
    data object Sympathies : RouteScreen()
    data object MatchSympathies : RouteScreen()
    data object GameSympathies : RouteScreen()
    data object Messages : RouteScreen()
    data class Chat(val userId: Int) : RouteScreen()
    data object Gifts : RouteScreen()
    data object ReceivedGifts : RouteScreen()
    /**
     * startIndex defaults to 0, so GetCoins() equals GetCoins(0).
     */
    data class GetCoins(val startIndex: Int = 0) : RouteScreen()
    data class GetAbonement(val startIndex: Int = 0) : RouteScreen()
    data object ConfirmEmail : RouteScreen()
    data object Permissions : RouteScreen()
    data object ForceUpdate : RouteScreen()
    data object RecommendedUpdate : RouteScreen()
    data object Polls : RouteScreen()
    data object Settings : RouteScreen()
    data object Help : RouteScreen()
    data object DailyRewards : RouteScreen()
}
