/*
 * Holds two static logging hooks whose bodies are empty, so calls have no effect.
 */
package com.bratevan.net.utils.helpers;

import belrevia.core.utils.domain.models.NotificationDataModel;

public class NotificationLogHelper {

    public static void logNotification(NotificationDataModel notification, String appState) {
    }

    public static void logEvent(int eventId, String message) {
    }
}
