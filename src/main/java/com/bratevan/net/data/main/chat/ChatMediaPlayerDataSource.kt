package com.bratevan.net.data.main.chat

import android.content.Context
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL

/**
 * Keeps the chat's voice messages in the cache directory, by message key, so they play without
 * waiting; a local file is already on the device.
 */
class ChatMediaPlayerDataSource(context: Context) {
    private val dir = File(context.cacheDir, "chat_media")
    private val downloads = CompositeDisposable()

    fun cacheMedia(key: Long, url: String, urlIsLocal: Boolean) {
        if (urlIsLocal) return
        val file = File(dir, key.toString())
        downloads.add(Completable.fromAction {
            dir.mkdirs()
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        }.subscribeOn(Schedulers.io()).subscribe({ }, { it.printStackTrace() }))
    }

    fun release() = downloads.clear()
}
