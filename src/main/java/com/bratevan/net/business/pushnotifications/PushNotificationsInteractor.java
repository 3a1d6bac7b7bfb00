/*
 * Chooses between two repository fetches of push notifications based on a stored preference and
 * returns the chosen Single, set to subscribe on the IO scheduler. The preference is read when
 * getPushNotifications is called, not when the result is subscribed, so a change made in between
 * does not switch the branch.
 */
package com.bratevan.net.business.pushnotifications;

import com.bratevan.net.repositories.pushnotifications.PushNotificationsRepository;
import com.bratevan.net.utils.prefs.UserPreferences_;

import belrevia.core.utils.SchedulersProvider;

import io.reactivex.Single;

public class PushNotificationsInteractor {

    private PushNotificationsRepository repository;
    private UserPreferences_ userPreferences;
    private SchedulersProvider schedulersProvider;

    public PushNotificationsInteractor(PushNotificationsRepository repository,
                                       UserPreferences_ userPreferences,
                                       SchedulersProvider schedulersProvider) {
        this.repository = repository;
        this.userPreferences = userPreferences;
        this.schedulersProvider = schedulersProvider;
    }

    public Single getPushNotifications(String requestName, String taskName) {
        Single resultFetch;
        // An empty result from the value read through pushNotificationsSettings() selects the
        // plain fetch, and any non-empty value selects the settings-aware fetch.
        if (userPreferences.pushNotificationsSettings().d("").isEmpty()) {
            resultFetch = fetchPushNotifications(requestName, taskName);
        } else {
            resultFetch = fetchPushNotificationsWithSettings(requestName, taskName);
        }

        // subscribeOn applies to whichever Single was chosen. Subscription to it, and any work it
        // does at subscription, therefore happens on the IO scheduler rather than the caller's
        // thread.
        return resultFetch.subscribeOn(schedulersProvider.io());
    }

    private Single fetchPushNotifications(String requestName, String taskName) {
        return repository.fetchPushNotifications(requestName, taskName);
    }

    private Single fetchPushNotificationsWithSettings(String requestName, String taskName) {
        return repository.fetchPushNotificationsWithSettings(requestName, taskName);
    }
}
