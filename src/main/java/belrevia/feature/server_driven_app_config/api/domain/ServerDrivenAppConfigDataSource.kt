package belrevia.feature.server_driven_app_config.api.domain

import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.feature.server_driven_app_config.api.domain.models.Restriction
import io.reactivex.Observable

/**
 * The app configuration the server sends: here, the sign-up verify methods and who may use each.
 */
interface ServerDrivenAppConfigDataSource {

    /**
     * Loading first, then Success with the methods' restrictions or Error.
     */
    fun observeVerifyMethods(): Observable<Status>

    sealed class Status {
        data object Loading : Status()
        data class Success(val data: Map<AuthVerifyMethod, List<Restriction>>) : Status()
        data object Error : Status()
    }
}
