/*
 * Joins the member's session and the server's favourites list into one EntityWrapper stream for
 * the widget. The session is read once per subscription. Server items become
 * FavoriteMembersWidgetItem values, and other responses go through ResponseToWrapperHandler.
 * Errors in the network stream become a wrapped error value instead of ending the stream with
 * onError.
 */
package belrevia.feature.widget_favorite_members.impl.data

import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.core.network.api.favoritememberswidget.FavoriteMembersWidgetApiService
import belrevia.core.network.api.newmemberswidget.firstNonEmptyUrl
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetDataSource
import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteMembersWidgetItem
import io.reactivex.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle

/**
 * Signed out, NotAuthorized without asking the server; signed in, the member's favourites from the
 * server (NoResult when there are none). The service and the session are the app's of the call's moment.
 */
class FavoriteMembersWidgetDataSourceImpl(
    apiService: () -> FavoriteMembersWidgetApiService,
    private val userAppPreferencesDataSource: () -> UserAppPreferencesDataSource,
) : FavoriteMembersWidgetDataSource {
    /**
     * Built from the supplier on first use, so a signed-out call never creates the service.
     */
    private val api by lazy(apiService)

    override fun observeFavoriteMembers(): Observable<EntityWrapper<List<FavoriteMembersWidgetItem>>> =
        rxSingle { userAppPreferencesDataSource().userAppPreferencesFlow().first().isAuthorized }.toObservable().flatMap { authorized ->
            if (!authorized) Observable.just(EntityWrapper(EntityWrapper.State.NotAuthorized))
            else api.getFavoriteMembers().map { network ->
                val items = network.items.orEmpty()
                // A null item list counts as empty, so a successful response with null or no items
                // gives NoResult. A failed response always goes to the handler, which picks its
                // state.
                if (network.isSuccess && items.isEmpty()) EntityWrapper(EntityWrapper.State.NoResult)
                else ResponseToWrapperHandler.handle(network) {
                    items.map {
                        // A genderId of 2 maps to Female, and any other value maps to Male. When
                        // the photo's first non-empty URL is an empty string, photoUrl becomes
                        // null.
                        FavoriteMembersWidgetItem(
                            id = it.id, username = it.username.orEmpty(), name = it.name.orEmpty(), age = it.age,
                            gender = if (it.genderId == 2) Gender.Female else Gender.Male, isOnline = it.isOnline,
                            isVerified = it.isVerified, photoCount = it.photoCount,
                            photoUrl = it.photo?.firstNonEmptyUrl()?.ifEmpty { null },
                        )
                    }
                }
            }.onErrorReturn { ResponseToWrapperHandler.handleError(it) }
        }
}
