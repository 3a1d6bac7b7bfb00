package belrevia.feature.change_app_locale.api

import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import com.bratevan.module_injector.BaseAPI

/** The app's locale, for the modules that show texts outside the app's screens (the widgets). */
interface AppLocaleFeatureApi : BaseAPI {
    fun getAppLocaleDataSource(): AppLocaleDataSource
}
