/*
 * Wraps the file-system calls the disk journal makes: checking that a file exists, reading all its
 * lines as UTF-8, opening a UTF-8 writer that appends, and deleting. A subclass can override each
 * one, and DEFAULT uses java.io and java.nio.file directly.
 */
package app.compat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The file operations of the disk journal; DEFAULT is the machine's file system.
 */
public class FileStore {
    public static final FileStore DEFAULT = new FileStore();

    public boolean exists(File file) {
        return file.exists();
    }

    public List<String> readLines(File file) throws IOException {
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    }

    public Writer appendingWriter(File file) throws IOException {
        return new FileWriter(file, StandardCharsets.UTF_8, true);
    }

    public void delete(File file) throws IOException {
        // deleteIfExists treats a missing file as no error.
        Files.deleteIfExists(file.toPath());
    }
}
