package belrevia.feature.widget_favorite_members.impl.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import com.jakewharton.rxrelay2.BehaviorRelay
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.toHash
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LoginEvent
import belrevia.feature.app_events.api.news.LogoutEvent
import belrevia.feature.app_events.api.news.SwitchUserFavoriteStatusNews
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetUpdateIntentFabric
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetDataSource
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetRepository
import belrevia.feature.widget_favorite_members.impl.domain.WidgetStatusWrapper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import kotlinx.coroutines.rx2.asObservable
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Date
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FavoriteMembersWidgetRepositoryImpl(
    private val context: Context,
    private val appLocaleDataSource: AppLocaleDataSource,
    private val sharedPreferences: SharedPreferences,
    private val favoriteMembersWidgetDataSource: FavoriteMembersWidgetDataSource,
    globalNewsDataSource: GlobalNewsDataSource,
    private val updateIntentFabric: FavoriteMembersWidgetUpdateIntentFabric
) : FavoriteMembersWidgetRepository {
    private val statusRelay =
        BehaviorRelay.createDefault(WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading))

    init {
        observeWidgetStatus()

        globalNewsDataSource.observeNews().asObservable()
            .filter {
                it is LoginEvent
                        || it is LogoutEvent
                        || it is SwitchUserFavoriteStatusNews
            }
            .doOnEach { context.sendBroadcast(updateIntentFabric.createReloadIntent(context)) }
            .subscribe()
    }

    /**
     * Emits Loading first, then one status per data-source emission; because flatMap is used,
     * results of overlapping emissions may interleave.
     */
    override fun observeWidgetStatus(): Observable<WidgetStatusWrapper> {
        return favoriteMembersWidgetDataSource.observeFavoriteMembers()
            .flatMap { wrapper ->
                when (wrapper.state) {
                    // The slice keeps indices 0 to min(3, size-1): 6 members give 4 and 2 members
                    // give 2, while null or empty data gives an empty list.
                    EntityWrapper.State.Success -> {
                        // At most the first four members are shown
                        val list = wrapper.data
                            ?.takeIf { it.isNotEmpty() }
                            ?.slice(0..minOf(3, wrapper.data!!.size - 1))
                            .orEmpty()
                        val observablesList = mutableListOf<Observable<Pair<Int, String?>>>()
                        // Members without a photo URL start no download and end up with a null
                        // photoUrl, because their id is missing from the image map.
                        list.filter { it.photoUrl != null }
                            .forEach { item ->
                                observablesList += downloadImage(item.id.toString(), item.photoUrl!!)
                                    .map { item.id to it.second }
                            }

                        // toMap waits until every download completes; with no downloads the merge
                        // completes at once and yields an empty map. A failed download emits
                        // nothing, so that member's photoUrl becomes null.
                        return@flatMap Observable.merge(observablesList)
                            .toMap({ it.first }, { it.second })
                            .map { imageMap ->
                                WidgetStatusWrapper(WidgetStatusWrapper.Status.Success(list.map { item ->
                                    item.copy(photoUrl = imageMap.takeIf { it.containsKey(item.id) }?.get(item.id))
                                }))
                            }.flatMap { data ->
                                removeStaleImages(list.map { it.id.toString() })
                                    .map { data }
                                    .onErrorReturn {
                                        // A cleanup error is only logged; the already built status
                                        // is still emitted.
                                        it.printStackTrace()

                                        data
                                    }
                            }.toObservable()
                    }
                    is EntityWrapper.State.NoResult -> Observable.just(WidgetStatusWrapper(WidgetStatusWrapper.Status.NoResult))
                    EntityWrapper.State.NotAuthorized -> Observable.just(WidgetStatusWrapper(WidgetStatusWrapper.Status.NotAuthorized))
                    else -> Observable.just(WidgetStatusWrapper(WidgetStatusWrapper.Status.Error))
                }
            }
            .startWith(WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading))
    }

    override fun getLocale(): Locale {
        return appLocaleDataSource.getLocale()
    }

    /**
     * Returns Loading when nothing is cached, the stored string is empty, or the JSON cannot be
     * decoded.
     */
    override fun getStatus(): WidgetStatusWrapper {
        val stringData = sharedPreferences.getString("widget_favorite_members_data", "")

        return if (!stringData.isNullOrEmpty()) {
            try {
                Json.decodeFromString<WidgetStatusWrapper>(stringData)
            } catch (e: Exception) {
                WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading)
            }
        } else WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading)
    }

    /**
     * Returns the hash written by saveStatus, or an empty string if no status has been saved.
     */
    override fun getStatusHash(): String {
        return sharedPreferences.getString("widget_favorite_members_hash", "").orEmpty()
    }

    /**
     * Only stores the current time in milliseconds under the update-time key.
     */
    override fun refresh() {
        sharedPreferences.edit()
            .putLong(
                "favorite_members_widget_update_time",
                Date().time
            )
            .apply()
    }

    override fun saveStatus(data: WidgetStatusWrapper) {
        // JSON and its hash are written in one editor so they are applied together; apply writes
        // to disk asynchronously.
        val stringData = Json.encodeToString(data)

        sharedPreferences.edit()
            .putString(
                "widget_favorite_members_data",
                stringData
            )
            .putString(
                "widget_favorite_members_hash",
                stringData.toHash()
            )
            .apply()
    }

    /**
     * Always succeeds with true, also when external storage is unavailable. With ids "5" and "9"
     * and folders 5, 7 and 9, only folder 7 is deleted; plain files at the top level are kept.
     */
    private fun removeStaleImages(ids: List<String>): Single<Boolean> {
        return Single.create { subscriber ->
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?.let { File(it.absolutePath + "/widgets_favorite_members") }
                ?.also { dir ->
                    if (dir.exists()) {
                        dir.listFiles { parent, name ->
                            File(parent, name).isDirectory && !ids.any { name == it }
                        }?.forEach(this::deleteRecursively)
                    }
                }

            subscriber.onSuccess(true)
        }
    }

    /**
     * Children are deleted first because File.delete removes only empty directories.
     */
    private fun deleteRecursively(directory: File) {
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) deleteRecursively(file) else file.delete()
        }
        directory.delete()
    }

    private fun downloadImage(
        id: String,
        link: String
    ): Observable<Pair<String, String?>> {
        // Nothing is downloaded until subscription, and the work runs on the subscribing thread;
        // emits at most one id-to-path pair, then completes.
        return Observable.create { subscriber ->
            downloadToFile(link, id, subscriber)
        }
    }

    private fun downloadToFile(link: String, id: String, subscriber: ObservableEmitter<Pair<String, String?>>) {
        // The file name is the last path segment, so "a/b/p.jpg" gives "p.jpg".
        val fileName = link.split("/").last()
        val path = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path}/widgets_favorite_members"
        val idPath = "$path/$id"
        val filePath = "$idPath/${fileName}"

        val folder = File(path)
        val idFolder = File(idPath)
        val file = File(filePath)

        // An existing file counts as cached and is reused without a network call; a photo URL with
        // a different file name is downloaded again.
        if (!file.exists()) {
            try {
                // mkdir creates a single level, so the parent folder must be made before the id
                // folder.
                folder.mkdir()
                idFolder.mkdir()

                file.createNewFile()

                URL(link).openStream().use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)

                        // The path is emitted only after the whole stream has been copied.
                        subscriber.onNext(id to filePath)
                    }
                }
            } catch (e: Exception) {
                // The partly written file is removed so a later call does not treat it as cached.
                e.printStackTrace()
                try {
                    file.delete()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            subscriber.onNext(id to filePath)
        }
        // Completes on success, cache hit and failure alike, so the merged toMap can finish.
        subscriber.onComplete()
    }
}
