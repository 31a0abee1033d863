/*
 * Wraps a DiskJournal created over the given directory with FileStore.DEFAULT; close and flush
 * forward to it, and removeEntry evicts the entry for one request.
 */
package app.compat;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public final class DiskCache implements Closeable, Flushable {
    public final DiskJournal journal;

    public DiskCache(File directory) {
        this.journal = new DiskJournal(directory, FileStore.DEFAULT);
    }

    @Override
    public final void close() {
        this.journal.close();
    }

    @Override
    public final void flush() {
        this.journal.flush();
    }

    public final synchronized void sync() {
    }

    public final void removeEntry(CacheRequest info) throws IOException, NoSuchAlgorithmException {
        String key = CacheKeys.keyOf(info.url);
        // Holding the journal's lock, the steps run in order: initialize, closed check, key
        // validation, then lookup; an absent key changes nothing.
        synchronized (journal) {
            journal.initialize();
            journal.checkNotClosed();
            DiskJournal.validateKey(key);
            JournalEntry entry = journal.entries.get(key);
            if (entry != null) {
                journal.evict(entry);
                // Size is back within the 50 MiB limit.
                if (journal.size <= 52428800) {
                    journal.sizeExceeded = false;
                }
            }
        }
    }
}
