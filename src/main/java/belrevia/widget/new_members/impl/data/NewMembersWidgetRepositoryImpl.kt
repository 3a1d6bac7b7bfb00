/*
 * Keeps the new-members home-screen widget supplied with data: it loads the newest members for the
 * signed-in member's age range, caches up to four of their photos under the app's external
 * pictures folder and turns the result into a widget status. On sign-in, sign-out or a
 * search-filter change it broadcasts the widget's update intent. Stale photo folders are pruned
 * after each successful load. The last status is saved in shared preferences as JSON with a hash
 * of it, so the widget can redraw from that copy and compare hashes.
 */
package belrevia.widget.new_members.impl.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment

import com.jakewharton.rxrelay2.BehaviorRelay

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.toHash
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LoginEvent
import belrevia.feature.app_events.api.news.LogoutEvent
import belrevia.feature.app_events.api.news.SearchMembersFilterChangedEvent
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.widget.new_members.api.NewMembersWidgetUpdateIntentFabric
import belrevia.widget.new_members.impl.domain.NewMembersWidgetDataSource
import belrevia.widget.new_members.impl.domain.NewMembersWidgetRepository
import belrevia.widget.new_members.impl.domain.WidgetStatusWrapper

import io.reactivex.Observable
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

class NewMembersWidgetRepositoryImpl(private val context: Context,
                                     private val appLocaleDataSource: AppLocaleDataSource,
                                     private val sharedPreferences: SharedPreferences,
                                     private val newMembersWidgetDataSource: NewMembersWidgetDataSource,
                                     private val searchCriteriaDataSource: SearchCriteriaDataSource,
                                     globalNewsDataSource: GlobalNewsDataSource,
                                     private val newMembersWidgetUpdateIntentFabric: NewMembersWidgetUpdateIntentFabric
) : NewMembersWidgetRepository {

    private val statusRelay: BehaviorRelay<WidgetStatusWrapper> =
        BehaviorRelay.createDefault(
            WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading)
        )

    init {
        observeWidgetStatus()
        // Only login, logout and search-filter events pass the filter, and each one broadcasts the
        // widget's update intent. doOnEach also fires once more when the news stream terminates.
        globalNewsDataSource
            .observeNews()
            .asObservable()
            .filter {
                it is LoginEvent || it is LogoutEvent || it is SearchMembersFilterChangedEvent
            }.doOnEach {
                context.sendBroadcast(newMembersWidgetUpdateIntentFabric.createIntent(context))
            }.subscribe()
    }

    private fun deleteStalePhotos(ids: List<String>): Single<Boolean> =
        Single.create { emitter ->
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let {
                // Each member's photos live in a subfolder named after the member id, e.g.
                // widgets_new_members/42/.
                val newMembersWidgetsDir = File("${it.absolutePath}/widgets_new_members")
                if (newMembersWidgetsDir.exists()) {
                    // Member folders whose id is not among the given ids
                    val members = newMembersWidgetsDir.listFiles{ dir, filename ->
                        File(dir, filename).isDirectory && ids.all { id -> filename != id }
                    }
                    // Folders named by one of the kept ids stay in place, so the current members'
                    // cached photos are kept.
                    members?.forEach { member -> deleteRecursively(member) }
                }
            }
            // Succeeds with true in every case, including when the external folder or the widget
            // folder is absent.
            emitter.onSuccess(true)
        }

    /**
     * Deletes depth first because File.delete removes a directory only once it is empty. The
     * results of delete are not checked.
     */
    private fun deleteRecursively(directory: File) {
        directory.listFiles()?.forEach { file ->
            when {
                file.isDirectory -> deleteRecursively(file)
                else -> file.delete()
            }
        }
        directory.delete()
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun downloadPhoto(id: String, link: String): Observable<Pair<String, String>> = Observable.create { emitter ->
        val extension = link.split("/").last()
        val rootFolder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path +
                "/widgets_new_members"
        val folder = "$rootFolder/$id"
        val file = "$folder/$extension"
        val rootFolderFile = File(rootFolder)
        val folderFile = File(folder)
        val fileFile = File(file)
        // An existing file is treated as already downloaded and its path is emitted without a
        // network call.
        if (!fileFile.exists()) {
            try {
                // The parent folders are created one level at a time, root first, because mkdir
                // does not create missing parents.
                rootFolderFile.mkdir()
                folderFile.mkdir()
                fileFile.createNewFile()
                URL(link).openStream().use { stream ->
                    FileOutputStream(fileFile).use {
                        stream.copyTo(it)
                        // The pair is emitted only after the whole stream has been copied into the
                        // file.
                        emitter.onNext(Pair(id, file))
                    }
                }
            } catch (exception: Exception) {
                // On a failed download no pair is emitted and the partial file is removed, so that
                // member's photo path later stays null.
                exception.printStackTrace()
                try {
                    fileFile.delete()
                } catch (excep: Exception) {
                    excep.printStackTrace()
                }
            }
        } else {
            emitter.onNext(Pair(id, file))
        }
        // Completes on every path; toMap below waits for all merged downloads to complete.
        emitter.onComplete()
    }

    // Deferred to the subscription: the criteria are the signed-in member's of that moment (none
    // signed out, when the data source answers NotAuthorized).
    override fun observeWidgetStatus(): Observable<WidgetStatusWrapper> = Observable.defer {
         newMembersWidgetDataSource
            .observe(
                runCatching { searchCriteriaDataSource.getSearchCriteriaData() }.getOrNull().run {
                    // The profile's simple criteria hold the age range only; the place and gender
                    // are left to the member's saved search filter on the server.
                    NewMembersWidgetDataSource.SearchData(
                        this?.ageRange?.first ?: 18,
                        this?.ageRange?.second ?: 90,
                        null,
                        null,
                        null,
                        null
                    )
                }
            ).flatMap {
                // NoResult is matched by type and the other states by equality. Any state other
                // than the three matched ones becomes Error.
                when {
                    // Ten members give the slice 0..3 and two give 0..1. Null or empty data gives
                    // an empty list, so the merge completes at once and a Success with no members
                    // follows.
                    it.state == EntityWrapper.State.Success -> {
                        // Up to the first four members
                        val data = if (it.data.isNullOrEmpty()) emptyList()
                        else it.data!!.slice(IntRange(0, minOf(3, it.data!!.size - 1)))
                        // Members without a photoUrl start no download. Their photoPath is set to
                        // null because the map has no entry for their id.
                        val downloading = data.filter { member ->
                            member.photoUrl != null
                        }.map { item ->
                            downloadPhoto(
                                item.id.toString(),
                                item.photoUrl!!
                            ).map {
                                // The key is the original id rather than its string, so the
                                // member.id lookup below matches.
                                Pair(item.id, it.second)
                            }
                        }.let {
                            // Merged downloads are collected into a map from id to file path. If
                            // an id repeats, the last path wins.
                            Observable.merge(it)
                        }.toMap({
                            it.first
                        }, {
                            it.second
                        }).map {
                            // Each shown member is copied with its cached photo path, or null if
                            // it has none.
                            WidgetStatusWrapper(WidgetStatusWrapper.Status.Success(
                                data.map { member ->
                                    member.copy(photoPath = it[member.id])
                                }
                            ))
                        }.flatMap { statusWrapper ->
                            deleteStalePhotos(data.map { member -> member.id.toString() })
                                .map {
                                    statusWrapper
                                }.onErrorReturn {
                                    it.printStackTrace()
                                    statusWrapper
                                }
                        }.toObservable()
                        downloading
                    }
                    it.state is EntityWrapper.State.NoResult -> {
                        Observable.just(WidgetStatusWrapper(WidgetStatusWrapper.Status.NoResult))
                    }
                    it.state == EntityWrapper.State.NotAuthorized -> {
                        Observable.just(WidgetStatusWrapper(WidgetStatusWrapper.Status.NotAuthorized))
                    }
                    else -> {
                        Observable.just(WidgetStatusWrapper(WidgetStatusWrapper.Status.Error))
                    }
                }
            }
    }.startWith(WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading))

    override fun getLocale(): Locale =
        appLocaleDataSource.getLocale()

    /**
     * An empty or missing entry gives Loading, and so does JSON that no longer decodes, so callers
     * always get a status.
     */
    override fun getLastStatus(): WidgetStatusWrapper {
        val json = sharedPreferences
            .getString("widget_new_members_data", "")
        return if (!json.isNullOrEmpty()) {
            try {
                Json.decodeFromString<WidgetStatusWrapper>(json)
            } catch (e: Exception) {
                WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading)
            }
        } else {
            WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading)
        }
    }

    /**
     * Returns an empty string before the first saveStatus call.
     */
    override fun getLastHash(): String =
        sharedPreferences
            .getString("widget_new_members_hash", "") ?: ""

    /**
     * Records the current time in epoch milliseconds.
     */
    override fun prepare() {
        sharedPreferences
            .edit()
            .putLong(
                "new_members_widget_update_time",
                Date().time
            ).apply()
    }

    override fun saveStatus(data: WidgetStatusWrapper) {
        // The JSON is encoded once, and both it and its hash are written in one editor commit, so
        // getLastStatus and getLastHash describe the same data. apply writes to disk
        // asynchronously.
        Json.encodeToString(data).apply {
            sharedPreferences
                .edit()
                .putString(
                    "widget_new_members_data",
                    this
                ).putString(
                    "widget_new_members_hash",
                    toHash()
                ).apply()
        }
    }
}
