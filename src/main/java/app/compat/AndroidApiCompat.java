/*
 * Provides stateless static helpers that each make one call, cast or type test on launcher
 * shortcut, surface, canvas, java.time or notification channel APIs, so callers reach these
 * platform calls through one class. The methods do not call each other; the only link between them
 * is the channel id shared by the two fallback-channel methods.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentSender;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.UserHandle;
import android.view.SurfaceHolder;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;
import java.util.List;
import java.util.Locale;

public abstract class AndroidApiCompat {
   public static List getShortcutConfigActivityList(LauncherApps apps, String packageName, UserHandle user) {
      return apps.getShortcutConfigActivityList(packageName, user);
   }

   public static IntentSender getShortcutConfigActivityIntent(LauncherApps apps, LauncherActivityInfo info) {
      return apps.getShortcutConfigActivityIntent(info);
   }

   public static Canvas lockHardwareCanvas(SurfaceHolder holder) {
      return holder.lockHardwareCanvas();
   }

   /**
    * Subtracts the rectangle from the canvas's current clip, so later drawing on this canvas
    * leaves that area untouched until the clip is restored.
    */
   public static void clipOutRect(Canvas canvas, RectF rect) {
      canvas.clipOutRect(rect);
   }

   public static DateTimeFormatter withLocale(DateTimeFormatter formatter, Locale locale) {
      return formatter.withLocale(locale);
   }

   public static DateTimeFormatter createDateTimePattern(String pattern) {
      return DateTimeFormatter.ofPattern(pattern);
   }

   /**
    * instanceof yields false for null, so this and isLocalDate also act as null checks before the
    * matching casts below.
    */
   public static boolean isOffsetDateTime(Object value) {
      return value instanceof OffsetDateTime;
   }

   public static TemporalQuery localDateQuery() {
      return TemporalQueries.localDate();
   }

   public static TemporalQuery localTimeQuery() {
      return TemporalQueries.localTime();
   }

   /**
    * Plain cast: a value of another type throws ClassCastException, while null passes through
    * unchanged; toLocalDate and toZoneId behave the same way.
    */
   public static LocalTime asLocalTime(Object value) {
      return (LocalTime)value;
   }

   /**
    * Throws DateTimeException when the accessor cannot supply an instant, for example a LocalDate
    * that has neither a time nor an offset.
    */
   public static Instant instantFrom(TemporalAccessor accessor) {
      return Instant.from(accessor);
   }

   /**
    * For example, 1500 gives the instant one and a half seconds after the epoch.
    */
   public static Instant instantFromEpochMilli(long epochMilli) {
      return Instant.ofEpochMilli(epochMilli);
   }

   /**
    * The offset serves as the zone, so the result carries a fixed offset with no daylight-saving
    * changes.
    */
   public static ZonedDateTime toZonedDateTime(Instant instant, ZoneOffset offset) {
      return ZonedDateTime.ofInstant(instant, offset);
   }

   public static boolean isLocalDate(Object value) {
      return value instanceof LocalDate;
   }

   public static LocalDate toLocalDate(Object value) {
      return (LocalDate)value;
   }

   public static LocalTime toLocalTime(LocalDateTime dateTime) {
      return dateTime.toLocalTime();
   }

   public static ZoneId toZoneId(Object value) {
      return (ZoneId)value;
   }

   /**
    * Gives midnight at the start of that date as a LocalDateTime with no zone attached.
    */
   public static LocalDateTime toStartOfDay(LocalDate date) {
      return date.atStartOfDay();
   }

   public static NotificationChannel createFcmFallbackChannel(String name) {
      // The id must match the one looked up in getFcmFallbackChannel.
      return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
   }

   public static NotificationChannel getFcmFallbackChannel(NotificationManager manager) {
      // Returns null if createFcmFallbackChannel's channel has not yet been registered with this
      // manager.
      return manager.getNotificationChannel("fcm_fallback_notification_channel");
   }

   public static NotificationChannel getNotificationChannel(NotificationManager manager, String channelId) {
      return manager.getNotificationChannel(channelId);
   }
}
