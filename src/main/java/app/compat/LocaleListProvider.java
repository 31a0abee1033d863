package app.compat;

import java.util.Locale;

/**
 * A list of locales backed by a wrapped platform list.
 */
public interface LocaleListProvider {
    Object getWrapped();

    Locale get(int index);

    boolean isEmpty();

    int size();

    String getLanguageTags();
}
