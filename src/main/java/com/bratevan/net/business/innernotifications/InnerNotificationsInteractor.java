/*
 * Runs a repeating long-poll request on the io scheduler between start and stop. It turns each
 * answer's events into global news, and turns new messages into banners on a PublishSubject. start
 * and stop are synchronized and share one Disposable. handle runs on the io thread for each answer
 * and then saves and confirms the answer's last id. The deferred request reads lastId afresh, so
 * each poll passes the id the previous answer left.
 */
package com.bratevan.net.business.innernotifications;

import com.bratevan.net.data.chat.ChatImageUrlFactory;
import com.bratevan.net.data.common.globalnews.ReceivedMessageNews;
import com.bratevan.net.data.common.remotedebug.RemoteDebugDataSource;
import com.bratevan.net.models.entities.innernotifications.InnerNotification;
import com.bratevan.net.models.entities.innernotifications.InnerNotificationType;
import com.bratevan.net.models.entities.innernotifications.LongPollingEvents;
import com.bratevan.net.models.entities.main.chat.Message;
import com.bratevan.net.repositories.innernotifications.InnerNotificationsRepository;

import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.domain.PrivateApplicationSettingsRepository;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.app_events.api.news.UnreadUserMessagesNews;
import belrevia.feature.app_events.api.news.UserReadMessagesNews;
import belrevia.feature.app_events.api.news.UserTypingMessageNews;
import belrevia.feature.my_profile_api.domain.MyProfileDataSource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * The inner notifications of a signed-in member: start() long-polls the server until stop(). Each
 * event becomes global news (a new message: ReceivedMessageNews and the member's unread count;
 * messages read; typing), and a new message also a banner on observeInnerNotifications(). A failed
 * poll is tried again after a pause; the last id is kept, so a restart goes on from it.
 */
public class InnerNotificationsInteractor {

    /**
     * The pause before resubscribing after a failed poll; there is no retry count, so retries go
     * on until stop.
     */
    private static final long RETRY_SECONDS = 3;

    private final MyProfileDataSource myProfileDataSource;
    private final ChatImageUrlFactory chatImageUrlFactory;
    private final InnerNotificationsRepository repository;
    private final PrivateApplicationSettingsRepository privateApplicationSettingsRepository;
    private final GlobalNewsDataSource globalNewsDataSource;
    private final RemoteDebugDataSource remoteDebugDataSource;
    private final SchedulersProvider schedulersProvider;
    /**
     * Subscribers get only the banners sent after they subscribe; nothing is buffered.
     */
    private final PublishSubject<InnerNotification> notifications = PublishSubject.create();
    /**
     * Non-null and not disposed only while a loop runs; only the synchronized start and stop touch
     * it.
     */
    private Disposable polling;
    /** The id the next poll passes; null until the server named one (none kept from before). */
    private volatile Long lastId;

    public InnerNotificationsInteractor(MyProfileDataSource myProfileDataSource,
                                        ChatImageUrlFactory chatImageUrlFactory,
                                        InnerNotificationsRepository repository,
                                        PrivateApplicationSettingsRepository privateApplicationSettingsRepository,
                                        GlobalNewsDataSource globalNewsDataSource,
                                        RemoteDebugDataSource remoteDebugDataSource,
                                        SchedulersProvider schedulersProvider) {
        this.myProfileDataSource = myProfileDataSource;
        this.chatImageUrlFactory = chatImageUrlFactory;
        this.repository = repository;
        this.privateApplicationSettingsRepository = privateApplicationSettingsRepository;
        this.globalNewsDataSource = globalNewsDataSource;
        this.remoteDebugDataSource = remoteDebugDataSource;
        this.schedulersProvider = schedulersProvider;
    }

    /** The banners of new messages, on the ui scheduler. */
    public Observable<InnerNotification> observeInnerNotifications() {
        return notifications.observeOn(schedulersProvider.ui());
    }

    public synchronized void start() {
        // A running loop is kept, so repeated start calls do not open parallel polls.
        if (polling != null && !polling.isDisposed()) return;
        long savedId = privateApplicationSettingsRepository.getLongPollingLastId();
        // A stored 0 means that no id was saved and becomes null; a stored 57 is passed on as 57.
        lastId = savedId == 0 ? null : savedId;
        // defer builds a new request on each subscription, so every repeat and retry reads lastId
        // as handle last left it, not the value it had at start.
        polling = Single.defer(() -> repository.getEvents(lastId))
                .subscribeOn(schedulersProvider.io())
                .retryWhen(errors -> errors.delay(RETRY_SECONDS, TimeUnit.SECONDS, schedulersProvider.io()))
                .repeat()
                .subscribe(this::handle, Throwable::printStackTrace);
    }

    public synchronized void stop() {
        // Disposing cancels the running request or the retry pause. lastId and the saved id stay,
        // so the next start resumes from the saved one.
        if (polling != null) polling.dispose();
        polling = null;
    }

    private void handle(LongPollingEvents events) {
        // Events are handled in the batch's order; types other than the three below are ignored.
        for (LongPollingEvents.Event event : events.getEvents()) {
            if (event instanceof LongPollingEvents.Event.NewMessage) {
                LongPollingEvents.Event.NewMessage newMessage = (LongPollingEvents.Event.NewMessage) event;
                // Both news items go out before the banner, for every new message.
                globalNewsDataSource.sendNews(new ReceivedMessageNews(newMessage.getUserId()));
                globalNewsDataSource.sendNews(new UnreadUserMessagesNews(newMessage.getUserId(), newMessage.getUnreadCount()));
                notifications.onNext(toInnerNotification(newMessage));
            } else if (event instanceof LongPollingEvents.Event.MessagesRead) {
                globalNewsDataSource.sendNews(new UserReadMessagesNews(((LongPollingEvents.Event.MessagesRead) event).getUserId()));
            } else if (event instanceof LongPollingEvents.Event.Typing) {
                globalNewsDataSource.sendNews(new UserTypingMessageNews(((LongPollingEvents.Event.Typing) event).getUserId()));
            }
        }
        // While lastId is null, any answer's id is taken. After that, only a changed id is saved
        // and confirmed, even when the batch held no events.
        if (lastId == null || events.getLastId() != lastId) {
            lastId = events.getLastId();
            privateApplicationSettingsRepository.setLongPollingLastId(lastId);
            // The confirmation runs on its own, apart from the loop; its failure is dropped and
            // does not stop polling.
            repository.confirmEvents(events.getLastId()).subscribeOn(schedulersProvider.io()).onErrorComplete().subscribe();
        }
    }

    /**
     * A photo message shows its blurred picture, any other the member's photo; a message of the
     * signed-in member's own (another device of theirs) is reported to the server's debug log.
     */
    private InnerNotification toInnerNotification(LongPollingEvents.Event.NewMessage event) {
        Message message = event.getMessage();
        // A non-inbox message is only logged here; it still becomes a banner below.
        if (!(message.getDirection() instanceof Message.Direction.Inbox)) {
            remoteDebugDataSource.sendLog("new_message event of member " + myProfileDataSource.getMyProfile().getMemberId()
                    + " from " + event.getUserId() + " is not an inbox message", "inner_notifications");
        }
        String pictureUrl = message.getType() instanceof Message.Type.Photo
                ? chatImageUrlFactory.getBlurredImageUrl(message.getPhotoId())
                : event.getPhotoUrl();
        // Only text messages give banner text; every other type gives an empty string.
        String text = message.getType() instanceof Message.Type.Text
                ? ((Message.Type.Text) message.getType()).getText()
                : "";
        // Every banner has the type NewMessage and points at the event's user id.
        return new InnerNotification(pictureUrl, text, InnerNotificationType.NewMessage, event.getGenderType(), event.getUserId());
    }
}
