/*
 * Gathers one-line static wrappers over Android platform calls and java.time, so callers reach
 * StrictMode, notification channels, date formatting, Duration arithmetic and Instant conversion
 * through one method that returns the library's result unchanged. The two availability-channel
 * methods share one fixed channel id. A channel made by createAvailabilityChannel and registered
 * with createNotificationChannel is therefore the one getAvailabilityChannel later finds.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.StrictMode;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public abstract class ApiCompatHelper {
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been registered on the manager.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static DateTimeFormatter isoDateFormatter() {
        return DateTimeFormatter.ISO_DATE;
    }

    public static DateTimeFormatter rfc1123Formatter() {
        return DateTimeFormatter.RFC_1123_DATE_TIME;
    }

    public static String formatDateTime(ZonedDateTime dateTime, DateTimeFormatter formatter) {
        return dateTime.format(formatter);
    }

    public static Duration parseDuration(String isoDuration) {
        // Throws DateTimeParseException on text that is not an ISO-8601 duration; for example
        // "PT1H30M" gives 90 minutes.
        return Duration.parse(isoDuration);
    }

    public static Duration addSeconds(Duration duration, long seconds) {
        // Durations are immutable, so the sum is a new object; overflow throws
        // ArithmeticException, as in the other add methods.
        return duration.plusSeconds(seconds);
    }

    public static Duration addMinutes(Duration duration, long minutes) {
        return duration.plusMinutes(minutes);
    }

    public static Duration addHours(Duration duration, long hours) {
        return duration.plusHours(hours);
    }

    public static Duration addNanos(Duration duration, long nanos) {
        return duration.plusNanos(nanos);
    }

    public static long durationToMillis(Duration duration) {
        // Drops any sub-millisecond part, so PT1.0005S gives 1000, and throws ArithmeticException
        // if the value does not fit in a long.
        return duration.toMillis();
    }

    public static int compareDurations(Duration first, Duration second) {
        return first.compareTo(second);
    }

    public static Duration castToDuration(Object obj) {
        // A null argument comes back as null; any other non-Duration throws ClassCastException.
        return (Duration) obj;
    }

    public static Instant dateToInstant(Date date) {
        return date.toInstant();
    }

    public static long toEpochMillis(Instant instant) {
        return instant.toEpochMilli();
    }

    public static Instant now() {
        return Instant.now();
    }

    public static ZoneId systemDefaultZone() {
        return ZoneId.systemDefault();
    }
}
