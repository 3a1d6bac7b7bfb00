package com.bratevan.net.repositories.innernotifications

import com.bratevan.net.data.innernotification.ConfirmLongPollingApiService
import com.bratevan.net.data.innernotification.LongPollingApiService
import com.bratevan.net.models.entities.innernotifications.LongPollingEvents
import com.bratevan.net.models.mappers.innernotifications.InnerNotificationsMapper
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

/**
 * The long poll and its confirmation. An error answer (e.g. no member signed in) fails the Single.
 */
class InnerNotificationsRepository(
    private val longPollingApiService: LongPollingApiService,
    private val confirmLongPollingApiService: ConfirmLongPollingApiService,
    private val innerNotificationsMapper: InnerNotificationsMapper,
) {

    /** The events after [lastId]; null asks only for the id to start from. */
    fun getEvents(lastId: Long?): Single<LongPollingEvents> =
        longPollingApiService.getEvents(lastId = lastId).map {
            if (!it.isSuccess) throw IOException(it.error)
            innerNotificationsMapper.map(it, lastId ?: 0)
        }

    fun confirmEvents(lastId: Long): Completable =
        confirmLongPollingApiService.confirmEvents(lastId = lastId).ignoreElement()
}
