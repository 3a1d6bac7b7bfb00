/*
 * Serves the chat screen as one entry point for chat network calls, settings, profile actions,
 * local storage and background media uploads, mostly by passing calls on to the injected
 * collaborators. Most ChatApiService calls run through an Rx chain that maps the response with
 * ResponseToWrapperHandler.handle and ends in onErrorReturn, so a failure arrives as a wrapped
 * item rather than as an error signal. Sending and loading also report mapper warnings to remote
 * debug logging, and sendMessage broadcasts SentMessageNews into the global news stream. Profile
 * actions are fire-and-forget subscriptions collected for release(), the typing indicator keeps
 * its own timer subscription between calls, and uploads go to WorkManager as unique work named
 * after the upload id.
 */
package com.bratevan.net.data.main.chat

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.bratevan.net.data.application.PersistentApplicationDataStore
import com.bratevan.net.data.chat.ChatImageUrlFactory
import com.bratevan.net.data.common.globalnews.ReceivedMessageNews
import com.bratevan.net.data.common.globalnews.SentMessageNews
import com.bratevan.net.data.common.globalnews.SomeUserAction
import com.bratevan.net.data.common.globalnews.UploadMediaMessageNews
import com.bratevan.net.data.common.remotedebug.RemoteDebugDataSource
import com.bratevan.net.data.main.profile.ProfileDataSource
import com.bratevan.net.models.entities.main.chat.SentMessageData
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper
import com.bratevan.net.models.mappers.main.chat.createSentMessage

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.toApiResult
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.core.network.api.member_spend_coins.MemberSpendCoinsApiService
import belrevia.core.utils.database.unsetmessages.UnsetMessagesDataStore
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.ChangePushNotificationSwitchPosition
import belrevia.feature.app_events.api.news.ChangedCoinsValueNews
import belrevia.feature.app_events.api.news.ChangedSubscriptionStateNews
import belrevia.feature.app_events.api.news.LikeUserNews
import belrevia.feature.app_events.api.news.SwitchUserFavoriteStatusNews
import belrevia.feature.app_events.api.news.UpdatedMyProfileDataNews
import belrevia.feature.app_events.api.news.UserBlockNews
import belrevia.feature.app_events.api.news.UserReadMessagesNews
import belrevia.feature.app_events.api.news.UserTypingMessageNews
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource
import belrevia.feature.app_settings.api.domain.models.SettingsBlock
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import belrevia.feature.push_notifications.api.domain.PushNotificationsDataSource

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asObservable

/**
 * Apart from the two disposable fields, all state lives in the injected collaborators, so one
 * instance can serve repeated calls for different users.
 */
@StabilityInferred(parameters = 0)
class ChatRepositoryImpl(
    private val appContext: Context,
    private val chatApiService: ChatApiService,
    private val memberSpendCoinsApiService: MemberSpendCoinsApiService,
    private val profileDataSource: ProfileDataSource,
    private val portionMessagesMapper: PortionMessagesMapper,
    private val myProfileDataSource: MyProfileDataSource,
    private val chatMediaPlayerDataSource: ChatMediaPlayerDataSource,
    private val newEventsCounterDataStore: NewEventsCounterDataStore,
    private val appSettingsDataSource: AppSettingsDataSource,
    private val globalNewsDataSource: GlobalNewsDataSource,
    private val chatImageUrlFactory: ChatImageUrlFactory,
    private val unsetMessagesDataStore: UnsetMessagesDataStore,
    private val persistentApplicationDataStore: PersistentApplicationDataStore,
    private val remoteDebugDataSource: RemoteDebugDataSource,
    private val pushNotificationsDataSource: PushNotificationsDataSource
) {

    /**
     * Collects the fire-and-forget subscriptions from the favorite and block methods so release()
     * can cancel any still running; RxJava disposes anything added after the container itself is
     * disposed.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the pending stop-typing timer between calls to sendTypingEvent; null until the first
     * call.
     */
    private var typingDisposable: Disposable? = null

    // Global news stream filtered down to the events relevant for the chat with the given user.
    private val globalNewsReceiverFabric: (timeStamp: Int) -> Observable<*> = { timeStamp ->
        globalNewsDataSource.observeNews().asObservable()
            .filter { event ->
                when (event) {
                    is ChangedSubscriptionStateNews -> true

                    is SomeUserAction -> event.userId == timeStamp

                    is ReceivedMessageNews -> event.userId == timeStamp

                    is UserReadMessagesNews -> event.userId == timeStamp

                    is UserTypingMessageNews -> event.userId == timeStamp

                    is UploadMediaMessageNews -> event.userId == timeStamp

                    is SentMessageNews -> event.userId == timeStamp

                    is SwitchUserFavoriteStatusNews -> event.userId == timeStamp

                    is LikeUserNews -> event.userId == timeStamp

                    is UserBlockNews -> event.userId == timeStamp

                    is ChangePushNotificationSwitchPosition -> true

                    is UpdatedMyProfileDataNews -> true

                    is ChangedCoinsValueNews -> true

                    else -> false
                }
            }
    }

    fun isPushNotificationsEnabled() =
        pushNotificationsDataSource.areNotificationsEnabled()


    /**
     * Each emission of the settings update broadcasts ChangePushNotificationSwitchPosition, and
     * the news filter lets that event through for every chat.
     */
    fun turnOnPushNotifications() =
        appSettingsDataSource.setSettingState(
            "mobile_app_notification",
            true
        ).doOnNext { notifyPushSwitchChanged() }


    fun setSettingState(id: String, isChecked: Boolean) =
        appSettingsDataSource.setSettingState(
            id,
            isChecked
        )

    fun getAppSettings() =
        appSettingsDataSource.getSettings()

    /**
     * A block with no data counts as disabled, so only an explicit isChecked of true yields true.
     */
    fun isMessagePushNotificationsEnabledOnProfile(readCache: Boolean) =
        appSettingsDataSource.getSettingsBlock(SettingsBlock.BlockId.PushNotifications, readCache)
            .map { wrapper -> wrapper.data?.isChecked == true }

    fun getMessagesFilterSetting() =
        appSettingsDataSource.getSettingsBlock(
            SettingsBlock.BlockId.MessagesFilter
        )

    fun notifyPushSwitchChanged() {
        globalNewsDataSource.sendNews(ChangePushNotificationSwitchPosition())
    }

    /**
     * Each call of the returned function builds a new filtered stream: events carrying a userId
     * pass only when it equals the argument, so ReceivedMessageNews with userId 7 passes for
     * argument 7 but not 8. Subscription, push switch, profile and coins events pass for any
     * argument, and every other event type is dropped.
     */
    fun getGlobalNewsReceiverFabric() = globalNewsReceiverFabric

    fun sendMessage(
        userId: Int,
        message: String
    ) = chatApiService.sendMessage(
        userId = userId,
        text = message
    ).map { response ->
        ResponseToWrapperHandler.handle(response) {
            // The bot answer goes through the mapper, which returns both a result, possibly null,
            // and a list of warnings.
            val payload = portionMessagesMapper.mapMessage(response.botAnswer)

            // The sent message is built from the server's id, text and time, with the mapped bot
            // answer attached, so the returned value carries both.
            val sentMessageData = SentMessageData(
                createSentMessage(
                    response.messageId,
                    response.messageText,
                    null,
                    response.messageTime
                ),
                payload.result
            )

            // Warnings take precedence: when any exist they are logged and no SentMessageNews goes
            // out, even if a result was mapped.
            if (!payload.warnings.isNullOrEmpty()) {
                // Warnings are joined with "|", so ["a", "b"] ends the log line as "a|b".
                val errorLog =
                    "(ver.1.79)_ownerId(${myProfileDataSource.getMyProfile().memberId})|sendMessage($userId)|${payload.warnings.joinToString("|")}"
                remoteDebugDataSource.sendLog(
                    errorLog,
                    "ChatRepositoryImpl"
                )
            } else if (payload.result != null) {
                // Broadcast only when the bot answer mapped cleanly, so listeners for this userId
                // see the new message together with its answer.
                globalNewsDataSource.sendNews(
                    SentMessageNews(
                        userId,
                        sentMessageData
                    )
                )
            }

            // Returned in both branches, so a warning never changes what the caller receives.
            return@handle sentMessageData
        }
    }.onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    /**
     * Sends a suggested line by its id instead of free text; unlike sendMessage it logs warnings
     * but never broadcasts SentMessageNews.
     */
    fun sendPickupLine(
        userId: Int,
        suggestedId: Int
    ) = chatApiService.sendMessage(
        userId = userId,
        pickupLine = suggestedId
    ).map { response ->
        ResponseToWrapperHandler.handle(response) {
            val payload = portionMessagesMapper.mapMessage(response.botAnswer)

            val sentMessageData = SentMessageData(
                createSentMessage(
                    response.messageId,
                    response.messageText,
                    null,
                    response.messageTime
                ),
                payload.result
            )

            if (!payload.warnings.isNullOrEmpty()) {
                val errorLog =
                    "(ver.1.79)_ownerId(${myProfileDataSource.getMyProfile().memberId})|sendPickupLine($userId)|${payload.warnings.joinToString("|")}"
                remoteDebugDataSource.sendLog(
                    errorLog,
                    "ChatRepositoryImpl"
                )
            }

            return@handle sentMessageData
        }
    }.onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    /**
     * Only localMessageId and the text reach the server; on success the wrapper holds the new
     * text, which the caller can put straight into its list.
     */
    fun editMessage(
        userId: Int,
        localMessageId: Int,
        messageText: String
    ) = chatApiService.editMessage(
        messageId = localMessageId,
        messageText = messageText
    ).map { response ->
        ResponseToWrapperHandler.handle(response) {
            messageText
        }
    }.onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    /**
     * On success the wrapper holds the deleted id, letting the caller find the row to remove.
     */
    fun deleteMessage(
        userId: Int,
        messageId: Int
    ) = chatApiService.deleteMessage(
        messageId = messageId
    ).map { response ->
        ResponseToWrapperHandler.handle(response) {
            messageId
        }
    }.onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    /**
     * Playback caching goes to the media player data source; urlIsLocal marks a url that points to
     * a local file.
     */
    fun cacheMedia(
        key: Long,
        url: String,
        urlIsLocal: Boolean = false
    ) {
        chatMediaPlayerDataSource.cacheMedia(
            key,
            url,
            urlIsLocal
        )
    }

    /**
     * A cold flow: each collection first emits Loading, then makes the openChat request and emits
     * its converted result.
     */
    fun openChatForCoins(userId: Int) = flow {
        emit(ApiResult.Loading)
        emit(
            memberSpendCoinsApiService.openChat(
                userId = userId
            ).toApiResult { }
        )
    }

    /**
     * Frees the media player and cancels pending profile action subscriptions; later calls to
     * addToFavorite, blockUser, unblockUser or removeFromFavorite are disposed as soon as they are
     * added.
     */
    fun release() {
        chatMediaPlayerDataSource.release()
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    fun getUserProfile(userId: Int) =
        profileDataSource.getOnlineStatus(userId)

    /**
     * Either userId or username may identify the user; both are passed on unchanged with the short
     * profile type.
     */
    fun getShortProfile(userId: Int?, username: String? = null) =
        profileDataSource.getProfile(userId, username, ProfileDataSource.ProfileType.Short)

    /**
     * Runs on the io scheduler with no result sent back; a failure is only printed.
     */
    fun addToFavorite(userId: Int) {
        compositeDisposable.add(
            profileDataSource.addToFavorites(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { it.printStackTrace() }
                )
        )
    }

    /**
     * On success the wrapper holds the userId whose messages were marked, so a caller serving
     * several chats can tell which one to update.
     */
    fun markMessagesAsRead(userId: Int) =
        chatApiService.markMessagesAsRead(userId = userId)
            .map { response ->
                ResponseToWrapperHandler.handle(response) {
                    userId
                }
            }.onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    fun getPickupLine(userId: Int) =
        chatApiService.getPickupLine(userId = userId)
            .map { response ->
                ResponseToWrapperHandler.handle(response) { it }
            }
            .onErrorReturn { ResponseToWrapperHandler.handleError(it) }

    fun getCommonInterests(userId: Int) =
        chatApiService.getCommonInterests(userId = userId)
            .map { response ->
                ResponseToWrapperHandler.handle(response) { it }
            }.onErrorReturn {
                ResponseToWrapperHandler.handleError(it)
            }

    /**
     * lastMessageId is sent as newerMessages, so passing null or an id decides which part of the
     * history the server returns, at most limit messages.
     */
    fun getPortionMessages(
        userId: Int,
        lastMessageId: Int?,
        limit: Int
    ) =
        chatApiService.getMessages(
            userId = userId,
            newerMessages = lastMessageId,
            limit = limit
        ).map { response ->
            ResponseToWrapperHandler.handle(response) {
                // The mapper turns the raw response into a result plus warnings.
                val result = portionMessagesMapper.mapPortion(response)
                // Unlike sendMessage, warnings here are logged but still let the mapped portion
                // through.
                if (!result.warnings.isNullOrEmpty()) {
                    val errorLog =
                        "ver.1.79)_ownerId(${myProfileDataSource.getMyProfile().memberId})|getPortionMessages($userId)|${result.warnings.joinToString("|")}"
                    remoteDebugDataSource.sendLog(
                        errorLog,
                        "ChatRepositoryImpl"
                    )
                }
                // The mapped portion, not the raw response, becomes the wrapper's data.
                result.result
            }
        }.onErrorReturn {
            ResponseToWrapperHandler.handleError(it)
        }

    /**
     * Adds a fixed 500 to the profile's last activity time, so a stored 1000 is returned as 1500.
     */
    fun getLastActivityTime() =
        myProfileDataSource.getMyProfile().lastActivityTime + 500L

    /**
     * The flag goes to the server as 1 or 0, so true sends answer=1.
     */
    fun changeReceivingImageAllowing(
        userId: Int,
        isAllow: Boolean
    ) = chatApiService.changeReceivingImageAllowing(
        userId = userId,
        answer = if (isAllow) 1 else 0
    ).map { response ->
        ResponseToWrapperHandler.handle(response) { isAllow }
    }.onErrorReturn {
        // The requested value is also passed when the call fails, in addition to the error.
        ResponseToWrapperHandler.handleError(it, isAllow)
    }

    // Sends the typing start event unless one is pending, then (re)schedules the stop event in 3 seconds.
    fun sendTypingEvent(userId: Int) {
        // Start is sent only when no stop timer is pending: null before the first call, or
        // disposed after an earlier stop finished, since a completed Rx subscription reports
        // itself disposed.
        if (typingDisposable == null || typingDisposable?.isDisposed == true) {
            // The start request's result is mapped to a Boolean and then discarded; a failure
            // becomes false, so it never surfaces as an error.
            chatApiService.startTyping(userId = userId)
                .subscribeOn(Schedulers.io())
                .map { true }
                .onErrorReturn { false }
                .subscribe()
        } else {
            // A keystroke within the window cancels the pending stop, so typing at 0 s and 1 s
            // sends one start and a single stop at about 4 s.
            typingDisposable?.dispose()
        }

        // The stop request runs 3000 ms after the latest call, and its failures are mapped to
        // false so the subscription ends quietly.
        typingDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS, Schedulers.io())
            .flatMap {
                chatApiService.stopTyping(userId = userId)
                    .map {
                        true
                    }.onErrorReturn {
                        false
                    }
            }.subscribe()
    }

    fun getUnsetMessageText(userId: Int) =
        unsetMessagesDataStore.getUnsetMessageTextByUserId(userId)

    fun saveUnsetMessageText(userId: Int, messageText: String) =
        unsetMessagesDataStore.saveUnsetMessageText(
            userId,
            messageText
        )

    /**
     * The image URL is derived from the message id alone, with no network call.
     */
    fun getThumbImageUrl(messageId: Int): String =
        chatImageUrlFactory.getImageUrl(
            messageId
        )

    fun getBlurThumbImageUrl(messageId: Int): String =
        chatImageUrlFactory.getBlurredImageUrl(
            messageId
        )

    /**
     * Like addToFavorite, runs on the io scheduler, is tracked for release(), and a failure is
     * only printed.
     */
    fun blockUser(userId: Int) {
        compositeDisposable.add(
            profileDataSource.blockUser(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { it.printStackTrace() }
                )
        )
    }

    fun unblockUser(userId: Int) {
        compositeDisposable.add(
            profileDataSource.unblockUser(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { it.printStackTrace() }
                )
        )
    }

    fun removeFromFavorite(userId: Int) {
        compositeDisposable.add(
            profileDataSource.removeFromFavorites(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { it.printStackTrace() }
                )
        )
    }

    fun isMyProfileFlagEnabled() = myProfileDataSource.getMyProfile().isFlagEnabled

    fun isMyProfileOptionEnabled() = myProfileDataSource.getMyProfile().isOptionEnabled


    /**
     * Hands a recorded voice file to ChatVoiceUploadWorker so the upload can outlive the chat
     * screen.
     */
    fun enqueueVoiceUpload(id: Long, userId: Int, path: String) {

        // NOT_REQUIRED lets WorkManager start the worker with no network connection.
        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        // The worker receives the id, user and file path under the keys "unique_id", "user_id" and
        // "path"; the id string is also the tag.
        val uploadWorkRequest =
            OneTimeWorkRequest.Builder(ChatVoiceUploadWorker::class.java)
                .setConstraints(constraints)
                .addTag(id.toString())
                .setInputData(
                    workDataOf(
                        "unique_id" to id,
                        "user_id" to userId,
                        "path" to path
                    )
                )
                .build()


        // The unique name is id.toString(), so id 42 becomes "42"; with KEEP, a second request for
        // "42" while the first is still pending or running is ignored.
        val operation =
            WorkManager
                .getInstance(appContext)
                .enqueueUniqueWork(
                    id.toString(),
                    ExistingWorkPolicy.KEEP,
                    uploadWorkRequest
                )

        // This future completes when WorkManager has recorded the enqueue, not when the upload
        // finishes.
        val resultFuture = operation.result
        // The executor runs the listener at once on whatever thread completes the future.
        resultFuture.addListener(
            { onVoiceUploadDone() },
            { runnable -> runVoiceUploadDirectly(runnable) }
        )
    }


    private fun onVoiceUploadDone() {
    }

    private fun runVoiceUploadDirectly(runnable: Runnable) {
        runnable.run()
    }

    // Enqueues the upload of a chat message image; pathPair holds the absolute and the relative path.
    fun enqueueImageUpload(id: Long, userId: Int, pathPair: Pair<String, String>) {
        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        // The worker receives the absolute path under "absolute_path" and the relative path under
        // "path", along with the id and user.
        val uploadWorkRequest =
            OneTimeWorkRequest.Builder(ChatImageUploadWorker::class.java)
                .setConstraints(constraints)
                .addTag(id.toString())
                .setInputData(
                    workDataOf(
                        "unique_id" to id,
                        "user_id" to userId,
                        "absolute_path" to pathPair.first,
                        "path" to pathPair.second,
                    )
                )
                .build()


        // Voice and image uploads share one naming scheme, so an image id equal to a still pending
        // voice upload id is dropped under KEEP.
        val operation =
            WorkManager
                .getInstance(appContext)
                .enqueueUniqueWork(
                    id.toString(),
                    ExistingWorkPolicy.KEEP,
                    uploadWorkRequest
                )

        val resultFuture = operation.result
        resultFuture.addListener(
            { onWorkFinished() },
            { runnable -> runDirectly(runnable) }
        )
    }

    /**
     * Key must be the id given to enqueueVoiceUpload or enqueueImageUpload, since the unique work
     * name is its string form; an unknown key cancels nothing.
     */
    fun cancelUpload(key: Long) {
        WorkManager.getInstance(appContext).cancelUniqueWork(key.toString())
    }

    private fun onWorkFinished() {
    }

    private fun runDirectly(runnable: Runnable) {
        runnable.run()
    }

    /**
     * Stores the given height in persistent application storage so it survives restarts.
     */
    fun saveHeight(height: Int) {
        persistentApplicationDataStore.saveHeight(height)
    }

    fun getSavedHeight() = persistentApplicationDataStore.getHeight()

    /**
     * Stores the current time as epoch milliseconds from Date().time.
     */
    fun saveLastOpenTime() {
        persistentApplicationDataStore.saveLastOpenTime(Date().time)
    }

    fun getLastOpenTime() = persistentApplicationDataStore.getLastOpenTime()

    companion object
}
