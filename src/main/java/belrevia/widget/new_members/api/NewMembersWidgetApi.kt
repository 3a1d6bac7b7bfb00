package belrevia.widget.new_members.api

import androidx.work.WorkerFactory
import com.bratevan.module_injector.BaseAPI

/**
 * The new-members widget's module: the factory of its update worker, and the broadcast that
 * reloads the widget.
 */
interface NewMembersWidgetApi : BaseAPI {
    fun workerFactory(): WorkerFactory

    fun updateIntentFabric(): NewMembersWidgetUpdateIntentFabric
}
