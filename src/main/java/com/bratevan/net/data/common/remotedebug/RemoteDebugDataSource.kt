package com.bratevan.net.data.common.remotedebug

import io.reactivex.schedulers.Schedulers

/**
 * Sends a diagnostic log (a mapper's warnings) to the server; fire and forget.
 */
class RemoteDebugDataSource(private val service: RemoteDebugApiService) {

    fun sendLog(log: String, reason: String) {
        service.sendLog(log = log, reason = reason)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }
}
