/*
 * Turns a request URL into a cache key: the MD5 digest of its UTF-8 bytes, written as lowercase
 * hex.
 */
package app.compat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class CacheKeys {
    /**
     * The lower-case hex MD5 of the URL text.
     */
    public static String keyOf(RequestUrl url) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.url.getBytes(StandardCharsets.UTF_8));
        StringBuilder key = new StringBuilder();
        for (byte b : digest) {
            // %02x pads each byte to two digits and prints a negative byte unsigned, so -1 becomes
            // "ff".
            key.append(String.format("%02x", b));
        }
        return key.toString();
    }
}
