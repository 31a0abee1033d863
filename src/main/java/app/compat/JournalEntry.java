package app.compat;

/**
 * A cached entry: its key and the lengths of its two files, key.0 and key.1.
 */
public final class JournalEntry {
    public final String key;
    public final long[] lengths;

    public JournalEntry(String key, long[] lengths) {
        this.key = key;
        this.lengths = lengths;
    }

    public long totalLength() {
        return lengths[0] + lengths[1];
    }
}
