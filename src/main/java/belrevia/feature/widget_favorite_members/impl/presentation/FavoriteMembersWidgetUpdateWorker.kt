/*
 * Runs one widget refresh as WorkManager work. Each status the repository streams may be saved and
 * is followed by a change broadcast that makes the receiver redraw both widget designs. The work
 * reports success only after that stream completes.
 */
package belrevia.feature.widget_favorite_members.impl.presentation

import android.content.Context
import android.content.Intent
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import belrevia.core.utils.toHash
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetRepository
import belrevia.feature.widget_favorite_members.impl.domain.WidgetStatusWrapper
import belrevia.feature.widget_favorite_members.impl.domain.WidgetStatusWrapper.Status
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Loads the favourites as the new-members widget's worker loads its members: a status that differs
 * from the saved one is saved (Loading and Error only over no shown members), and the widget is
 * told after each.
 */
class FavoriteMembersWidgetUpdateWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val repository: FavoriteMembersWidgetRepository,
) : RxWorker(context, workerParams) {

    override fun createWork(): Single<Result> =
        repository.observeWidgetStatus()
            .subscribeOn(Schedulers.io())
            .map {
                val wrapper = it as WidgetStatusWrapper
                repository.refresh()
                // Read before any save, so the check below compares against what the widget
                // currently shows.
                val previous = repository.getStatus()
                // The status is saved only when the hash of its JSON differs from the stored hash.
                // An unchanged status still sends the broadcast below.
                if (Json.encodeToString(wrapper).toHash() != repository.getStatusHash()) {
                    val status = wrapper.status
                    // Example: a new Loading or Error over a saved Success is dropped, keeping the
                    // tiles. An Error over a saved NoResult is saved.
                    if (status is Status.Success || status is Status.NoResult || status is Status.NotAuthorized ||
                        previous.status !is Status.Success
                    ) repository.saveStatus(wrapper)
                }
                context.sendBroadcast(Intent(context, FavoriteMembersWidgetReceiver::class.java).apply {
                    action = FavoriteMembersWidgetReceiver.ACTION_CHANGED_DATA
                })
            }
            .toList()
            .map { Result.success() }
}
