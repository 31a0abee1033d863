/*
 * Static pass-through helpers, each forwarding one call to an Android framework API for spans, job
 * scheduling, text classification, precomputed text layout or the current process. No state is
 * kept between calls. The builder helpers are meant to be chained: a create method makes a
 * builder, the with methods return that same builder for further setters, and a build call
 * finishes it.
 */
package app.compat;

import android.app.Application;
import android.app.job.JobInfo;
import android.graphics.Typeface;
import android.net.NetworkRequest;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.SpannedString;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextLinks;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static wrappers around framework text, job scheduling and process APIs.
 */
public abstract class FrameworkBridge {

    // <editor-fold desc="TypefaceSpan">
    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
    // </editor-fold>

    // <editor-fold desc="JobInfo.Builder">
    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest network) {
        // The builder is changed in place and nothing is returned, so the caller keeps its own
        // builder reference to build later.
        builder.setRequiredNetwork(network);
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        // The flag is always set to true; this helper cannot clear it on a builder.
        builder.setImportantWhileForeground(true);
    }
    // </editor-fold>

    // <editor-fold desc="TextClassification">
    public static int getLinkEnd(TextLinks.TextLink textLink) {
        // The end index is exclusive, matching the end argument passed to
        // createClassificationRequestBuilder.
        return textLink.getEnd();
    }

    public static TextClassification.Request.Builder withReferenceTime(TextClassification.Request.Builder request, ZonedDateTime referenceTime) {
        // Returns the same builder, so calls can be chained before buildClassificationRequest.
        return request.setReferenceTime(referenceTime);
    }

    public static TextClassification.Request buildClassificationRequest(TextClassification.Request.Builder request) {
        return request.build();
    }

    public static TextClassification.Request.Builder clearDefaultLocales(TextClassification.Request.Builder builder) {
        // Passing null clears any locales set earlier on this builder, leaving locale choice to
        // the classifier.
        return builder.setDefaultLocales(null);
    }

    public static TextClassification.Request.Builder createClassificationRequestBuilder(int end, CharSequence sequence) {
        // The classified range always starts at 0, and end is exclusive. For example, end 5
        // covers the first five characters of sequence, so end must not exceed
        // sequence.length().
        return new TextClassification.Request.Builder(sequence, 0, end);
    }

    public static TextLinks.Request.Builder withDefaultLocales(TextLinks.Request.Builder builder, LocaleList localeList) {
        return builder.setDefaultLocales(localeList);
    }

    public static void doNothing() {
    }

    /**
     * Comes back as a raw List, so elements need a cast at the point of use.
     */
    public static List getClassificationActions(TextClassification textClassification) {
        return textClassification.getActions();
    }

    public static TextClassifier.EntityConfig createEntityConfigFromList(ArrayList list) {
        // Only the listed entity types are used, with no defaults added.
        return TextClassifier.EntityConfig.createWithExplicitEntityList(list);
    }

    public static TextClassifier.EntityConfig createEntityConfig(Collection hints, Collection includedEntityTypes, Collection excludedEntityTypes) {
        // The entity types come from the hints' defaults plus includedEntityTypes, minus
        // excludedEntityTypes.
        return TextClassifier.EntityConfig.create(hints, includedEntityTypes, excludedEntityTypes);
    }

    public static String getClassificationId(TextClassification textClassification) {
        return textClassification.getId();
    }

    public static TextLinks generateTextLinks(TextClassifier textClassifier, TextLinks.Request request) {
        // Link generation runs synchronously in the calling thread, so keep it off the main
        // thread.
        return textClassifier.generateLinks(request);
    }

    public static TextLinks.Request.Builder createLinksRequestBuilder(SpannedString sequence) {
        return new TextLinks.Request.Builder(sequence);
    }

    public static TextLinks.TextLink asTextLink(Object object) {
        // Throws ClassCastException if object is not a TextLink, for example when iterating a raw
        // collection of other elements.
        return (TextLinks.TextLink) object;
    }

    public static void performNoOp() {
    }
    // </editor-fold>

    // <editor-fold desc="PrecomputedText.Params.Builder">
    public static PrecomputedText.Params.Builder withTextDirection(PrecomputedText.Params.Builder paramsBuilder, TextDirectionHeuristic textDirectionHeuristic) {
        // Each with method returns the same builder, so settings accumulate across calls until
        // build.
        return paramsBuilder.setTextDirection(textDirectionHeuristic);
    }

    public static PrecomputedText.Params.Builder withBreakStrategy(PrecomputedText.Params.Builder paramsBuilder, int breakStrategy) {
        // Takes one of the Layout break strategy constants; the value is not checked here.
        return paramsBuilder.setBreakStrategy(breakStrategy);
    }

    public static PrecomputedText.Params.Builder withHyphenationFrequency(PrecomputedText.Params.Builder paramsBuilder, int hyphenationFrequency) {
        return paramsBuilder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static void buildParams(PrecomputedText.Params.Builder paramsBuilder) {
        paramsBuilder.build();
    }

    // </editor-fold>

    // <editor-fold desc="PrecomputedText.Params">
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        // The paint given here supplies the text style; getParamsTextPaint later reads it back
        // from the built Params.
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static int getParamsBreakStrategy(PrecomputedText.Params params) {
        return params.getBreakStrategy();
    }

    public static TextPaint getParamsTextPaint(PrecomputedText.Params params) {
        return params.getTextPaint();
    }
    // </editor-fold>

    // <editor-fold desc="Process">
    public static String getProcessName() {
        // Reads the name of the process the caller runs in, without needing an Application
        // instance.
        return Application.getProcessName();
    }
    // </editor-fold>

}
