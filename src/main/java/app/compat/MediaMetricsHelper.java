/*
 * Offers static wrappers over the Android media metrics and telephony APIs. A metrics record is
 * made in steps: a new* method creates a builder, the set* methods fill it, and a build* method
 * produces the event. reportPlaybackMetrics or reportTrackChangeEvent then hands the result to a
 * PlaybackSession. The telephony pair registers and removes a phone-state callback, and
 * getNetworkCapabilities reads the capability list from a NetworkRequest. Each method forwards to
 * exactly one platform call.
 */
package app.compat;

import android.media.metrics.LogSessionId;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.NetworkRequest;
import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;

public abstract class MediaMetricsHelper {
    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The type is passed straight to the platform constructor, which fixes whether the event
     * describes an audio, video or text track.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    /**
     * Like the other void setters, this ignores the builder's returned self; the same builder is
     * changed in place.
     */
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int v) {
        builder.setPlaybackType(v);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int v) {
        builder.setStreamType(v);
    }

    public static void setStreamSource(PlaybackMetrics.Builder builder, int v) {
        builder.setStreamSource(v);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long v) {
        builder.setNetworkBytesRead(v);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long v) {
        builder.setNetworkTransferDurationMillis(v);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long v) {
        builder.setMediaDurationMillis(v);
    }

    /**
     * Unlike the void setters, this returns the builder so calls can be chained.
     */
    public static PlaybackStateEvent.Builder setTimeSinceCreatedMillis(PlaybackStateEvent.Builder builder, long v) {
        return builder.setTimeSinceCreatedMillis(v);
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String v) {
        builder.setLanguage(v);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String v) {
        builder.setLanguageRegion(v);
    }

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int v) {
        builder.setAudioSampleRate(v);
    }

    public static void setDefaultTrackState(TrackChangeEvent.Builder builder) {
        // Marks the track as off; the wrapper takes no state argument, so it cannot set any other
        // state.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static TrackChangeEvent buildTrackChangeEvent(TrackChangeEvent.Builder builder) {
        return builder.build();
    }

    public static PlaybackStateEvent buildPlaybackStateEvent(PlaybackStateEvent.Builder builder) {
        return builder.build();
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float v) {
        builder.setVideoFrameRate(v);
    }

    public static LogSessionId getSessionId(PlaybackSession session) {
        return session.getSessionId();
    }

    public static void registerTelephonyCallback(TelephonyManager manager, Executor executor, PhoneStateCallback callback) {
        // Callbacks run on the given executor; PhoneStateCallback is passed where the platform
        // expects a TelephonyCallback.
        manager.registerTelephonyCallback(executor, callback);
    }

    public static void unregisterTelephonyCallback(TelephonyManager manager, PhoneStateCallback callback) {
        // Removal matches by callback instance, so pass the same object that was registered.
        manager.unregisterTelephonyCallback(callback);
    }

    public static void reportPlaybackMetrics(PlaybackSession session, PlaybackMetrics metrics) {
        session.reportPlaybackMetrics(metrics);
    }

    public static void reportTrackChangeEvent(PlaybackSession session, TrackChangeEvent event) {
        session.reportTrackChangeEvent(event);
    }

    public static int[] getNetworkCapabilities(NetworkRequest request) {
        // The array holds the platform's NetworkCapabilities constants for each capability the
        // request asks for.
        return request.getCapabilities();
    }
}
