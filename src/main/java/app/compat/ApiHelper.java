/*
 * Gathers one-line static wrappers over Android platform calls and over raw java.util.stream
 * operations. The platform calls cover locale lists, multi-window state, cleartext policy, IME
 * hints, MediaCodec crypto patterns, device-protected storage and the wallpaper id. Each method
 * forwards its arguments to a single call and returns that call's result unchanged, so the class
 * holds no state and needs no call order.
 */
package app.compat;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.media.MediaCodec;
import android.os.LocaleList;
import android.security.NetworkSecurityPolicy;
import android.widget.EditText;

import com.ezylang.evalex.functions.FunctionParameter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Locale;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Static wrappers around platform and stream APIs.
 */
public abstract class ApiHelper {

    public static LocaleList localeListForTags(String languages){
        return LocaleList.forLanguageTags(languages);
    }

    /**
     * Uses raw Stream and Collector types, so the result comes back as Object and the caller must
     * cast it to the collector's result type.
     */
    public static Object collectStream(Stream stream, Collector collector) { return stream.collect(collector);}

    /**
     * Collects character sequences into one string separated by commas, with no prefix, suffix or
     * spaces; an empty stream yields an empty string.
     */
    public static Collector<CharSequence, ?, String> joiningComma(){
        return Collectors.joining(",");
    }

    public static boolean isInMultiWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    /**
     * Delegates to LocaleList.equals, so the result is true only when other is a LocaleList
     * holding the same locales in the same order.
     */
    public static boolean localeListEquals(Object other, LocaleList list) {
        return list.equals(other);
    }

    public static void forEachItem(ArrayList list, ItemConsumer action) {
        list.forEach(action);
    }

    public static boolean isCleartextPermitted(NetworkSecurityPolicy instance,
            String host) {
        return instance.isCleartextTrafficPermitted(host);
    }

    public static void applyImeHintLocales(EditText text, LocaleList locales) {
        text.setImeHintLocales(locales);
    }

    public static void setCryptoPattern(MediaCodec.CryptoInfo info, MediaCodec.CryptoInfo.Pattern pattern) {
        info.setPattern(pattern);
    }

    /**
     * The returned context reads and writes device-protected storage, which is reachable before
     * the user first unlocks the device.
     */
    public static Context createDeviceProtectedContext(Context context){
        return context.createDeviceProtectedStorageContext();
    }

    public static Stream filterStream(Stream stream, ItemPredicate predicate) {
        return stream.filter(predicate);
    }

    public static Locale firstLocale(LocaleList list) {
        return list.get(0);
    }

    // Intentionally empty.
    public static void noOp() {

    }

    public static void setPatternValues(MediaCodec.CryptoInfo.Pattern pattern, int blocksToEncrypt, int blocksToSkip) {
        pattern.set(blocksToEncrypt, blocksToSkip);
    }

    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static Collector toListCollector(){
        return Collectors.toList();
    }

    /**
     * The annotation type is fixed to FunctionParameter whatever class is passed, and
     * getAnnotationsByType also looks through containers of repeatable annotations, which matters
     * for classes like FormatFunction that list several entries inside FunctionParameters.
     */
    public static Annotation[] getAnnotationsOfType(Class<?> clz) {
        return clz.getAnnotationsByType(FunctionParameter.class);
    }

    public static String localeListTags(LocaleList list) {
        return list.toLanguageTags();
    }

    public static Stream mapStream(Stream stream, ItemMapper mapper) {
        return stream.map(mapper);
    }

    /**
     * Asks only for the system wallpaper's id through FLAG_SYSTEM, not the lock-screen one.
     */
    public static int getWallpaperId(WallpaperManager wpm) {
        return wpm.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
    }

    public static void setDefaultLocales(LocaleList list){
        LocaleList.setDefault(list);
    }

    public static Stream mapStreamWith(Stream stream, ItemTransform transform) {
        return stream.map(transform);
    }
}
