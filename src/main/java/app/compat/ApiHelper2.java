/*
 * Thin static wrappers over framework APIs for rounded screen corners, domain verification,
 * ContentInfo, audio profiles and app widget metadata. Each method makes exactly one framework
 * call, field read, constructor call or cast, and returns the result unchanged. The ContentInfo
 * methods work as a group: newContentInfoBuilder creates a builder, and setContentExtras,
 * setLinkUri and setContentFlags then change that same builder.
 */
package app.compat;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.content.pm.verify.domain.DomainVerificationManager;
import android.content.pm.verify.domain.DomainVerificationUserState;
import android.media.AudioProfile;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Declared abstract and holds only static members, so it works as a namespace and is never
 * instantiated.
 */
public abstract class ApiHelper2 {

    public static int getCornerRadius(RoundedCorner corner) {
        return corner.getRadius();
    }

    public static DomainVerificationManager asDomainVerificationManager(Object manager) {
        // The cast throws ClassCastException for any other type, while a null argument passes
        // through as null.
        return (DomainVerificationManager)manager;
    }

    public static boolean logSessionIdEquals(LogSessionId a, Object b) {
        // Uses LogSessionId's own equality, so a null a throws NullPointerException and a null b
        // gives false.
        return a.equals(b);
    }

    public static int getContentSource(ContentInfo info) {
        return info.getSource();
    }

    public static int getAudioFormat(AudioProfile profile) {
        return profile.getFormat();
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static int[] getChannelMasks(AudioProfile profile) {
        return profile.getChannelMasks();
    }

    public static void setLinkUri(
        ContentInfo.Builder builder,
        Uri linkUri
    ) {
        builder.setLinkUri(linkUri);
    }

    public static int getMaxResizeHeight(AppWidgetProviderInfo info) {
        // Reads the public field directly rather than calling a getter.
        return info.maxResizeHeight;
    }

    public static int getEncapsulationType(AudioProfile profile) {
        return profile.getEncapsulationType();
    }

    public static AudioProfile asAudioProfile(Object profile) {
        return (AudioProfile)profile;
    }

    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets insets) {
        // The result can be null when the display has no rounded corner at that position.
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static DomainVerificationUserState getDomainVerificationUserState(
        DomainVerificationManager manager,
        String packageName
    ) throws PackageManager.NameNotFoundException {
        // NameNotFoundException from the manager is passed to the caller unchanged, not caught
        // here.
        return manager.getDomainVerificationUserState(packageName);
    }

    public static ContentInfo asContentInfo(Object contentInfo) {
        // Same cast pattern as asAudioProfile: a wrong type throws and null is returned as null.
        return (ContentInfo)contentInfo;
    }

    public static int getTargetCellHeight(AppWidgetProviderInfo info) {
        return info.targetCellHeight;
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static ClipData getContentClip(ContentInfo contentInfo) {
        return contentInfo.getClip();
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        // The source is stored in the builder as given; getContentSource reads it back from the
        // built ContentInfo.
        return new ContentInfo.Builder(clip, source);
    }

}
