/*
 * Runs one network search per subscription, after first reading the authorization flag once from
 * the preferences flow. The reply is turned into an EntityWrapper. A successful empty reply is
 * handled separately. Other replies, and any error thrown along the way, go through
 * ResponseToWrapperHandler, so the stream ends with a value rather than an error.
 */
package belrevia.widget.new_members.impl.data

import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.core.network.api.newmemberswidget.NewMembersWidgetApiService
import belrevia.core.network.api.newmemberswidget.firstNonEmptyUrl
import belrevia.core.utils.domain.models.Gender
import belrevia.widget.new_members.impl.domain.NewMembersWidgetDataSource
import belrevia.widget.new_members.impl.domain.models.NewMembersWidgetItem
import io.reactivex.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle

/**
 * Signed out, NotAuthorized without asking the server; signed in, the server's newest members
 * (NoResult when there are none). The service and the session are the app's of the call's moment.
 */
class NewMembersWidgetDataSourceImpl(
    apiService: () -> NewMembersWidgetApiService,
    private val userAppPreferencesDataSource: () -> UserAppPreferencesDataSource,
) : NewMembersWidgetDataSource {
    /**
     * The service is built on first use rather than in the constructor, so creating the data
     * source does not create the service.
     */
    private val api by lazy(apiService)

    /**
     * rxSingle takes only the first value of the preferences flow, so each subscription sees the
     * session as it is at that moment; flatMap then chooses the branch. Gender is sent as 1 for
     * Male and 2 for any other value, and a null gender stays null.
     */
    override fun observe(searchData: NewMembersWidgetDataSource.SearchData): Observable<EntityWrapper<List<NewMembersWidgetItem>>> =
        rxSingle { userAppPreferencesDataSource().userAppPreferencesFlow().first().isAuthorized }.toObservable().flatMap { authorized ->
            if (!authorized) Observable.just(EntityWrapper(EntityWrapper.State.NotAuthorized))
            else api.getNewMembers(
                ageFrom = searchData.ageFrom, ageTo = searchData.ageTo, countryId = searchData.countryId,
                regionId = searchData.regionId, cityId = searchData.cityId,
                gender = searchData.gender?.let { if (it == Gender.Male) 1 else 2 },
            ).map { network ->
                val items = network.items.orEmpty()
                // A null or empty item list with isSuccess true becomes NoResult. A failed reply
                // goes to the handler even when it has no items.
                if (network.isSuccess && items.isEmpty()) EntityWrapper(EntityWrapper.State.NoResult)
                else ResponseToWrapperHandler.handle(network) {
                    items.map {
                        // The numeric id becomes a string. A genderId of 2 reads as Female, and
                        // every other value as Male. An empty photo URL is stored as null.
                        NewMembersWidgetItem(
                            id = it.id.toString(), name = it.name.orEmpty(), age = it.age,
                            gender = if (it.genderId == 2) Gender.Female else Gender.Male,
                            photoUrl = it.photo?.firstNonEmptyUrl()?.ifEmpty { null }, photoCount = it.photoCount,
                            hasPrimaryBadge = it.isVerified, hasStatusDot = it.isOnline,
                        )
                    }
                }
            }.onErrorReturn { ResponseToWrapperHandler.handleError(it) }
        }
}
