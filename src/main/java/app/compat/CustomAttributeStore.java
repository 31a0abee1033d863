/*
 * Keeps a bounded map of string attributes, guarded by the instance lock. Every key and value is
 * trimmed and cut to maxAttributeLength before it is stored. addAttributes and
 * setVersionControlInfo both admit a new key only while fewer than 64 are held, but either can
 * overwrite an existing key. getAttributes hands out a read-only snapshot.
 */
package app.compat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CustomAttributeStore {
    public final HashMap<String, String> attributes = new HashMap<>();
    public final int maxAttributeLength;
    public final int maxAttributes = 64;

    public CustomAttributeStore(int maxAttributeLength) {
        this.maxAttributeLength = maxAttributeLength;
    }

    /**
     * Returns null for null input. Trims before cutting, so "  abcdef " with maxLength = 3 gives
     * "abc".
     */
    public static String truncate(String str, int maxLength) {
        if (str == null) {
            return str;
        }
        String trim = str.trim();
        return trim.length() > maxLength ? trim.substring(0, maxLength) : trim;
    }

    public final void addAttributes(Map<String, String> map) {
        String truncatedValue;
        synchronized (this) {
            // Entries stored before a null key is met stay in the map when the exception is
            // thrown. Keys that match after truncation collide: with maxLength 3, "abcX" and
            // "abcY" both become "abc", and the later one in iteration order wins.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String rawKey = entry.getKey();
                if (rawKey == null) {
                    throw new IllegalArgumentException("Custom attribute key must not be null.");
                }
                String key = truncate(rawKey, this.maxAttributeLength);
                // Once 64 keys are held, new keys are silently dropped while updates still apply.
                if (this.attributes.size() < this.maxAttributes || this.attributes.containsKey(key)) {
                    String value = entry.getValue();
                    if (value == null) {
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
            String key = truncate("com.crashlytics.version-control-info", this.maxAttributeLength);
            if (this.attributes.size() >= this.maxAttributes && !this.attributes.containsKey(key)) {
                return false;
            }
            String value = truncate(str, this.maxAttributeLength);
            String current = this.attributes.get(key);
            // Returns false without writing when the value is unchanged, so true means the stored
            // value changed; a null str stores null when a value was present.
            if (current == null ? value == null : current.equals(value)) {
                return false;
            }
            this.attributes.put(key, value);
            return true;
        }
    }

    public final Map<String, String> getAttributes() {
        synchronized (this) {
            // Copies under the lock so callers never see later writes.
            return Collections.unmodifiableMap(new HashMap<>(this.attributes));
        }
    }
}
