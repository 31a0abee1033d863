/*
 * Tests DiskCache removal against a temporary folder seeded with two cached URLs, each with two
 * value files and a journal listing both as CLEAN. They check that removal deletes only the
 * target's files, updates the journal's size and entries, and that the result persists after
 * reopening; that an absent URL leaves the journal untouched; that removal after close throws; and
 * that DiskJournal rejects a malformed key.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File dir;
    private String a;
    private String b;

    private static CacheRequest request(String url) {
        return new CacheRequest(new RequestUrl(url));
    }

    private void write(String name, String text) throws Exception {
        Files.writeString(new File(dir, name).toPath(), text);
    }

    @Before
    public void setUp() throws Exception {
        dir = folder.getRoot();
        a = CacheKeys.keyOf(new RequestUrl("https://example.org/a"));
        b = CacheKeys.keyOf(new RequestUrl("https://example.org/b"));
        write(a + ".0", "abc");
        write(a + ".1", "de");
        write(b + ".0", "fghi");
        write(b + ".1", "j");
        // Each CLEAN line gives the key and its two file lengths: a is 3 and 2 ("abc", "de"), b is
        // 4 and 1, so the starting size is 10.
        write("journal", "CLEAN " + a + " 3 2\nCLEAN " + b + " 4 1\n");
    }

    @Test
    public void removingAnEntryDeletesItsFilesAndIsJournaled() throws Exception {
        // Pins the key derived from URL a to a fixed value, so any change to CacheKeys.keyOf fails
        // here.
        assertEquals("5c31bd96c1d04a739e26947869bb5527", a);
        DiskCache cache = new DiskCache(dir);
        cache.removeEntry(request("https://example.org/a"));
        assertFalse(new File(dir, a + ".0").exists());
        assertFalse(new File(dir, a + ".1").exists());
        assertTrue(new File(dir, b + ".0").exists());
        // Removing a subtracts 3 + 2 from 10, leaving b's 4 + 1.
        assertEquals(5, cache.journal.size);
        assertEquals(Set.of(b), cache.journal.entries.keySet());
        cache.close();

        DiskCache reopened = new DiskCache(dir);
        // The reopened journal is initialized from the files on disk, so it must show the same
        // entries and size as before close.
        reopened.journal.initialize();
        assertEquals(Set.of(b), reopened.journal.entries.keySet());
        assertEquals(5, reopened.journal.size);
    }

    @Test
    public void removingAnAbsentUrlChangesNothing() throws Exception {
        DiskCache cache = new DiskCache(dir);
        cache.removeEntry(request("https://example.org/absent"));
        // Flushing first means the journal file is compared in its written state; it must still
        // hold only the two seeded lines.
        cache.flush();
        assertEquals(10, cache.journal.size);
        assertEquals(Set.of(a, b), cache.journal.entries.keySet());
        assertEquals(List.of("CLEAN " + a + " 3 2", "CLEAN " + b + " 4 1"), Files.readAllLines(new File(dir, "journal").toPath()));
    }

    @Test
    public void removalAfterCloseFails() {
        DiskCache cache = new DiskCache(dir);
        cache.close();
        assertThrows(IllegalStateException.class, () -> cache.removeEntry(request("https://example.org/a")));
    }

    @Test
    public void anInvalidKeyIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> DiskJournal.validateKey("Not A Key"));
    }
}
