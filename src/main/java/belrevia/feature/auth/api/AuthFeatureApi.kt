package belrevia.feature.auth.api

import belrevia.feature.auth.impl.domain.AuthDataSource
import com.bratevan.module_injector.BaseAPI

/**
 * What the auth feature gives the app.
 */
interface AuthFeatureApi : BaseAPI {
    fun authDataSource(): AuthDataSource
}
