/*
 * Keeps a cache directory's index both in memory and in its journal file. initialize reads the
 * journal once, rebuilding entries and the running byte total in size, then opens a writer that
 * appends to the file. evict deletes an entry's two files and appends a REMOVE line. FileStore
 * carries out all file access, the instance methods synchronize on the journal, and initialize
 * must run before evict, which needs the writer it opens.
 */
package app.compat;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/**
 * The entries of a cache directory, kept by its "journal" file: a line "CLEAN key length0 length1"
 * records an entry whose files are key.0 and key.1, a line "REMOVE key" its removal.
 */
public final class DiskJournal {
    /**
     * Keys are 1 to 120 characters of lowercase letters, digits, underscore or hyphen; a 32-digit
     * hex key from CacheKeys fits.
     */
    private static final Pattern KEY = Pattern.compile("[a-z0-9_-]{1,120}");

    public final File directory;
    public final FileStore fileStore;
    public final File journalFile;
    /**
     * Access order is on, so iteration starts at the least recently used entry, and get or put
     * moves an entry to the end.
     */
    public final LinkedHashMap<String, JournalEntry> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    public boolean sizeExceeded;
    private boolean initialized;
    private boolean closed;
    private Writer journalWriter;

    public DiskJournal(File directory, FileStore fileStore) {
        this.directory = directory;
        this.fileStore = fileStore;
        this.journalFile = new File(directory, "journal");
    }

    /**
     * Reads the journal once; later calls do nothing.
     */
    public synchronized void initialize() throws IOException {
        if (initialized) {
            return;
        }
        if (fileStore.exists(journalFile)) {
            for (String line : fileStore.readLines(journalFile)) {
                String[] parts = line.split(" ");
                if (parts.length == 4 && parts[0].equals("CLEAN")) {
                    JournalEntry entry = new JournalEntry(parts[1], new long[] {Long.parseLong(parts[2]), Long.parseLong(parts[3])});
                    // A repeated CLEAN line replaces the earlier entry for that key, and its old
                    // lengths are subtracted first: "CLEAN k 10 5" followed by "CLEAN k 3 4"
                    // leaves size at 7, not 22.
                    removeFromSize(entries.put(entry.key, entry));
                    size += entry.totalLength();
                } else if (parts.length == 2 && parts[0].equals("REMOVE")) {
                    // A REMOVE for a key not in entries subtracts nothing.
                    removeFromSize(entries.remove(parts[1]));
                } else {
                    // Any other line stops initialize with an IOException; lengths that are not
                    // numbers throw NumberFormatException from Long.parseLong.
                    throw new IOException("unexpected journal line: " + line);
                }
            }
        }
        // Opened in append mode, so new lines follow the ones just read.
        journalWriter = fileStore.appendingWriter(journalFile);
        initialized = true;
    }

    private void removeFromSize(JournalEntry entry) {
        if (entry != null) {
            size -= entry.totalLength();
        }
    }

    public synchronized void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    public static void validateKey(String key) {
        if (!KEY.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match regex [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /**
     * Deletes the entry's files, takes its bytes from the size and records its removal.
     */
    public synchronized void evict(JournalEntry entry) throws IOException {
        fileStore.delete(new File(directory, entry.key + ".0"));
        fileStore.delete(new File(directory, entry.key + ".1"));
        removeFromSize(entries.remove(entry.key));
        // The line is only written to the writer here; flush pushes it out.
        journalWriter.write("REMOVE " + entry.key + "\n");
    }

    public synchronized void flush() {
        // Before initialize there is no writer, so a flush then does nothing.
        if (!initialized) {
            return;
        }
        checkNotClosed();
        try {
            journalWriter.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void close() {
        // The writer is closed at most once; after close, checkNotClosed and flush throw.
        if (journalWriter != null && !closed) {
            try {
                journalWriter.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        closed = true;
    }
}
