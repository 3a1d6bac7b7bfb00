package belrevia.core.utils

import io.reactivex.Scheduler

/**
 * The RxJava schedulers the legacy interactors run on: io() for the network, ui() for the views.
 */
interface SchedulersProvider {
    fun io(): Scheduler

    fun ui(): Scheduler
}
