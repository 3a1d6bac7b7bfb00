package belrevia.feature.widget_favorite_members.api

import androidx.work.WorkerFactory
import com.bratevan.module_injector.BaseAPI

/**
 * The favourite-members widget's module: the factory of its update worker, and the broadcast that
 * reloads the widget.
 */
interface FavoriteMembersWidgetApi : BaseAPI {
    fun workerFactory(): WorkerFactory

    fun updateIntentFabric(): FavoriteMembersWidgetUpdateIntentFabric
}
