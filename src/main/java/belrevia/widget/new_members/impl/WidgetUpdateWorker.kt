/*
 * Runs as a WorkManager job that follows the repository's widget status stream on the IO scheduler
 * and decides which emissions to persist. Each emission is serialized to JSON and hashed. Only an
 * emission whose hash differs from the stored last hash is considered for saving. Success,
 * NoResult and NotAuthorized are then saved outright, while Error and Loading are saved only when
 * the previously saved status is not Success. The widget receiver is notified after every
 * emission, whether or not it was saved.
 */
package belrevia.widget.new_members.impl

import android.content.Context
import android.content.Intent
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import belrevia.core.utils.md5
import belrevia.widget.new_members.impl.domain.NewMembersWidgetRepository
import belrevia.widget.new_members.impl.domain.WidgetStatusWrapper.Status
import belrevia.widget.new_members.impl.presentation.NewMembersWidgetReceiver
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class WidgetUpdateWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    val newMembersWidgetRepository: NewMembersWidgetRepository
) : RxWorker(context, workerParams) {

    private fun sendChangedBroadcast() {
        context.sendBroadcast(Intent(context, NewMembersWidgetReceiver::class.java).apply {
            action = "belrevia.widget.new_members.ACTION_CHANGED_DATA"
        })
    }

    /**
     * The job reports success only once the status stream completes, because toList first collects
     * every emission; an error in the stream ends the Single with that error instead.
     */
    override fun createWork(): Single<Result> =
        newMembersWidgetRepository.observeWidgetStatus()
            .subscribeOn(Schedulers.io())
            .map {
                newMembersWidgetRepository.prepare()

                val h = Json.encodeToString(it).md5()
                val prevData = newMembersWidgetRepository.getLastStatus()
                if (h != newMembersWidgetRepository.getLastHash()) {
                    val status = it.status

                    when {
                        status is Status.Success
                                || status is Status.NoResult
                                || status is Status.NotAuthorized -> {
                            newMembersWidgetRepository.saveStatus(it)
                        }

                        // другие состояния сохраняем если у нас до этого не было данных
                        (status is Status.Error || status is Status.Loading)
                                && prevData.status !is Status.Success -> {
                            newMembersWidgetRepository.saveStatus(it)
                        }
                    }
                }

                sendChangedBroadcast()
            }
            .toList()
            .map { Result.success() }
}
