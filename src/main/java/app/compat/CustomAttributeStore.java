package app.compat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds at most 64 attributes. Every access locks this instance, so readers and writers on
 * different threads see whole updates.
 */
public final class CustomAttributeStore {
    public final HashMap attributes = new HashMap();
    public final int maxAttributeLength;
    public final int maxAttributes = 64;

    public CustomAttributeStore(int i) {
        this.maxAttributeLength = i;
    }

    /**
     * Returns null for null input. Trims before cutting, so "  abcdef " with i = 3 gives "abc".
     */
    public static String truncate(String str, int i) {
        if (str == null) {
            return str;
        }
        String trim = str.trim();
        return trim.length() > i ? trim.substring(0, i) : trim;
    }

    public final void addAttributes(Map map) {
        String truncatedValue;
        synchronized (this) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String rawKey = (String) entry.getKey();
                if (rawKey == null) {
                    // Entries handled before this one stay stored when the exception is thrown.
                    throw new IllegalArgumentException("Custom attribute key must not be null.");
                }
                // Keys that match in their first maxAttributeLength characters collapse into one
                // key, and the later entry wins.
                String key = truncate(rawKey, this.maxAttributeLength);
                // When the map is full, new keys are dropped without notice, but existing keys can
                // still be overwritten.
                if (this.attributes.size() < this.maxAttributes || this.attributes.containsKey(key)) {
                    String value = (String) entry.getValue();
                    if (value == null) {
                        // A null value is stored as an empty string.
                        truncatedValue = "";
                    } else {
                        truncatedValue = truncate(value, this.maxAttributeLength);
                    }
                    this.attributes.put(key, truncatedValue);
                }
            }
        }
    }

    public final boolean setVersionControlInfo(String str) {
        synchronized (this) {
            boolean unchanged = false;
            String key = truncate("com.crashlytics.version-control-info", this.maxAttributeLength);
            // Returns false when the store is full or the value is unchanged, and true only when
            // the value was stored. A null value is stored as null.
            if (this.attributes.size() >= this.maxAttributes && !this.attributes.containsKey(key)) {
                return false;
            }
            String value = truncate(str, this.maxAttributeLength);
            String current = (String) this.attributes.get(key);
            if (current == null ? value == null : current.equals(value)) {
                unchanged = true;
            }
            if (unchanged) {
                return false;
            }
            this.attributes.put(key, value);
            return true;
        }
    }

    public final Map getAttributes() {
        Map unmodifiableMap;
        synchronized (this) {
            // Copies under the lock so callers get a snapshot that later writes cannot change.
            unmodifiableMap = Collections.unmodifiableMap(new HashMap(this.attributes));
        }
        return unmodifiableMap;
    }
}
