package com.talredex.utilities;

/**
 * Notification helper held by MyFirebaseMessagingService; the service builds its notifications
 * itself, so no members are needed.
 */
public class NotificationUtils {
}
