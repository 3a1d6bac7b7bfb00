/*
 * Fetches the sign-up verify methods, turns the answer into a map from method to restrictions, and
 * keeps the first Success in memory. Later calls return that Success alone. Until one exists, each
 * call starts a new request that emits Loading first, and any failure becomes Error.
 */
package belrevia.feature.server_driven_app_config.impl.data

import belrevia.core.network.api.app_config.AppConfigApiService
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import belrevia.feature.server_driven_app_config.api.domain.models.Restriction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Loads the verify methods once and keeps the answer for later subscribers; a failed load is
 * tried again by the next subscriber.
 */
class ServerDrivenAppConfigDataSourceImpl @Inject constructor(
    private val apiService: AppConfigApiService,
) : ServerDrivenAppConfigDataSource {

    /**
     * Volatile, so a Success written on the IO thread is seen by calls made on other threads.
     */
    @Volatile
    private var loaded: ServerDrivenAppConfigDataSource.Status.Success? = null

    override fun observeVerifyMethods(): Observable<ServerDrivenAppConfigDataSource.Status> =
        loaded?.let { Observable.just(it) } ?: apiService.getAuthVerifyMethods()
            .subscribeOn(Schedulers.io())
            .map<ServerDrivenAppConfigDataSource.Status> { network ->
                if (!network.isSuccess) return@map ServerDrivenAppConfigDataSource.Status.Error
                // Example: the items sms (gender 1, look gender 2, ages 18 to 30) and push give
                // {Sms: [Restriction(Male, Female, 18 to 30)]}. Unknown methods drop out, and a
                // repeated method keeps its last entry.
                ServerDrivenAppConfigDataSource.Status.Success(
                    network.verifyMethods.orEmpty().mapNotNull { item ->
                        val method = when (item.method) {
                            "email" -> AuthVerifyMethod.Email
                            "sms" -> AuthVerifyMethod.Sms
                            else -> null
                        }
                        method?.let {
                            // Missing restrictions give an empty list, so the method stays in the
                            // map with no restriction.
                            it to item.restrictions.orEmpty().map { r ->
                                Restriction(r.gender.toGender(), r.lookGender.toGender(), r.ageFrom to r.ageTo)
                            }
                        }
                    }.toMap()
                ).also { loaded = it }
            }
            .onErrorReturnItem(ServerDrivenAppConfigDataSource.Status.Error)
            .toObservable()
            .startWith(ServerDrivenAppConfigDataSource.Status.Loading)

    /**
     * 1 is Male and 2 is Female; null or any other code gives null.
     */
    private fun Int?.toGender(): Gender? = when (this) {
        1 -> Gender.Male
        2 -> Gender.Female
        else -> null
    }
}
