/*
 * Static helpers that each pass one call through to an Android or java.time API, plus a no-op, two
 * type checks/casts and two notification-channel factories. Callers get these operations through a
 * single class.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.LauncherApps;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.Display;
import android.widget.EditText;

import dralalio.launcher.notification.NotificationListener;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Executor;

public abstract class AndroidApis {
    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp() {
    }

    public static boolean isAdaptiveIconDrawable(Object drawable) {
        return drawable instanceof AdaptiveIconDrawable;
    }

    /**
     * A plain cast, so an object of any other type throws ClassCastException. Call
     * isAdaptiveIconDrawable first when the type is not known.
     */
    public static AdaptiveIconDrawable asAdaptiveIconDrawable(Object drawable) {
        return (AdaptiveIconDrawable) drawable;
    }

    public static Instant minusDuration(final Instant instant, final Duration duration) {
        return instant.minus(duration);
    }

    public static Duration addDurations(final Duration first, final Duration second) {
        return first.plus(second);
    }

    public static Duration subtractDurations(final Duration first, final Duration second) {
        return first.minus(second);
    }

    public static OffsetDateTime atOffset(final Instant instant, final ZoneOffset offset) {
        return instant.atOffset(offset);
    }

    public static String formatDateTime(final LocalDateTime dateTime, final DateTimeFormatter format) {
        return dateTime.format(format);
    }

    public static boolean isDisplayHdr(final Display display) {
        return display.isHdr();
    }

    public static void setAutofillHints(final EditText editText, final String[] hints) {
        editText.setAutofillHints(hints);
    }

    public static void snoozeNotification(final NotificationListener listener, final String key) {
        // The snooze length is fixed at one hour and passed in milliseconds, so
        // Duration.ofHours(1L).toMillis() gives 3,600,000.
        listener.snoozeNotification(key, Duration.ofHours(1L).toMillis());
    }

    public static void setExecutor(ExecutorHolder backupCallback, final Executor executor) {
        backupCallback.setExecutor(executor);
    }

    /**
     * Like asAdaptiveIconDrawable, this is an unchecked cast and throws ClassCastException if the
     * parcelable is another type.
     */
    public static LauncherApps.PinItemRequest asPinItemRequest(Parcelable itemRequest) {
        return (LauncherApps.PinItemRequest) itemRequest;
    }

    public static Drawable getBackground(final AdaptiveIconDrawable drawable) {
        return drawable.getBackground();
    }

    /**
     * The id "morning-mode" is fixed and identifies the channel. The name argument is only its
     * visible label. This channel uses high importance, while the batch reminder channel below
     * uses default importance.
     */
    public static NotificationChannel createMorningModeChannel(String name) {
        return new NotificationChannel("morning-mode", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createBatchReminderChannel(final String name) {
        return new NotificationChannel("batch_reminder", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Turns off the launcher badge for the given channel. It has to be applied to a channel object
     * before that channel is registered to take effect there.
     */
    public static void disableBadge(final NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * Public visibility lets this channel's notifications show their full content on the lock
     * screen.
     */
    public static void setLockscreenVisibilityPublic(final NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
