package dralalio.launcher.notification;

import android.service.notification.NotificationListenerService;

/**
 * The launcher's notification listener, declared in the manifest; the system binds it once the
 * user grants notification access.
 */
public class NotificationListener extends NotificationListenerService {
}
