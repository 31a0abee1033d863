/*
 * Holds one platform LocaleList, built from an arbitrary value by TextLocaleApi, and exposes it
 * through the LocaleListProvider interface. Size, lookup, hashing, emptiness and printing go
 * through TextLocaleApi, while language tags and equality go through ApiHelper.
 */
package app.compat;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Wraps a platform {@link LocaleList}.
 */
public final class LocaleListWrapper implements LocaleListProvider{
    public final LocaleList locales;

    public LocaleListWrapper(Object value){
        this.locales = TextLocaleApi.toLocaleList(value);
    }

    @Override
    public final Object getWrapped() {
        return this.locales;
    }

    @Override
    public final boolean equals(Object value) {
        // Compares the other provider's wrapped object with this list, so two wrappers are equal
        // when their wrapped LocaleLists are equal; any value that is not a provider gives false.
        return value instanceof LocaleListProvider && ApiHelper.localeListEquals(((LocaleListProvider) value).getWrapped(), this.locales);
    }

    @Override
    public final Locale get(int index) {
        return TextLocaleApi.localeAt(this.locales, index);
    }

    @Override
    public final int hashCode() {
        return TextLocaleApi.localeListHash(this.locales);
    }

    @Override
    public final boolean isEmpty() {
        return TextLocaleApi.localeListIsEmpty(this.locales);
    }

    @Override
    public final int size() {
        return TextLocaleApi.localeListSize(this.locales);
    }

    @Override
    public final String toString() {
        return TextLocaleApi.localeListToString(this.locales);
    }

    @Override
    public final String getLanguageTags() {
        return ApiHelper.localeListTags(this.locales);
    }

}
