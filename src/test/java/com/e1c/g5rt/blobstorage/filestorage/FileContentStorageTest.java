/*
 * JUnit 5 tests of FileContentStorage, each working inside a fresh temporary folder. Most tests
 * build a storage on dir/store, which does not exist until an upload creates it. A block named
 * abcdef is expected at store/ab/cd/abcdef. The tests check uploads from a file and from a stream,
 * short and failing streams, the legacy-name fallback, missing content, download, deletion, and
 * the exact text of file-system errors.
 */
package com.e1c.g5rt.blobstorage.filestorage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.blobstorage.api.ContentId;
import com.e1c.g5rt.blobstorage.api.IContentFile;
import com.e1c.g5rt.blobstorage.api.InsufficientBlobContentException;
import com.e1c.g5rt.utils.common.io.UncheckedIOException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileContentStorageTest {

    /**
     * Three bytes, matching the declared length of 3 passed to the stream uploads.
     */
    private static final byte[] CONTENT = {1, 2, 3};

    /**
     * The primary name abcdef maps to ab/cd/abcdef, and the legacy name is what
     * readsContentAlsoUnderLegacyName stores under.
     */
    private static final ContentId ID = new ContentId("abcdef", "legacy");

    @TempDir
    Path dir;

    /**
     * Each call returns a new instance, so tests that need shared state keep one in a local
     * variable.
     */
    private FileContentStorage storage() {
        return FileContentStorage.builder().setLocation(dir.resolve("store").toFile()).build();
    }

    private static byte[] read(InputStream stream) throws IOException {
        // Closes the caller's stream once it has been fully read.
        try (stream) {
            return stream.readAllBytes();
        }
    }

    @Test
    void isAvailableOnlyForExistingFolder() {
        // The temporary folder itself exists, so this storage is available.
        assertTrue(FileContentStorage.builder().setLocation(dir.toFile()).build().isAvailable());
        // The store subfolder has not been created yet, so this one is not.
        assertFalse(storage().isAvailable());
    }

    @Test
    void uploadFileMovesItUnderPrefixFolders() throws IOException {
        Path source = Files.write(dir.resolve("source"), CONTENT);
        storage().upload(source.toFile(), ID, "type");

        assertArrayEquals(CONTENT, Files.readAllBytes(dir.resolve("store/ab/cd/abcdef")));
        // The source file is gone afterwards, so uploading a file moves it rather than copying it.
        assertFalse(Files.exists(source));
    }

    @Test
    void uploadStreamKeepsBytesAndLeavesNoPartialBlock() throws IOException {
        FileContentStorage storage = storage();
        storage.upload(new ByteArrayInputStream(CONTENT), ID, "type", 3);
        assertArrayEquals(CONTENT, Files.readAllBytes(dir.resolve("store/ab/cd/abcdef")));

        // The stream holds 2 bytes against a declared 10, and both numbers appear in the message.
        InsufficientBlobContentException e = assertThrows(InsufficientBlobContentException.class, () -> storage
                .upload(new ByteArrayInputStream(new byte[2]), new ContentId("123456", "legacy"), "type", 10));
        assertEquals("Размер потока содержимого 2 меньше требуемого 10.", e.getMessage());
        // After the short upload, no partial block remains under 123456.
        assertNull(storage.tryGetContentLength(new ContentId("123456", "legacy")));

        // This stream fails on its first read.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        assertThrows(UncheckedIOException.class, () -> storage.upload(broken, ID, "type", 3));
        // ID was stored successfully above, so this null shows a failed re-upload leaves no block
        // at all, not the earlier bytes.
        assertNull(storage.tryGetContentLength(ID));
    }

    @Test
    void readsContentAlsoUnderLegacyName() throws IOException {
        FileContentStorage storage = storage();
        // Stored under the block name legacy, which is exactly ID's legacy name.
        storage.upload(new ByteArrayInputStream(CONTENT), new ContentId("legacy", "unused"), "type", 3);

        // ID's primary block abcdef is absent, so the read falls back to its legacy name.
        assertArrayEquals(CONTENT, read(storage.openInputStream(ID)));
        assertEquals(3L, storage.tryGetContentLength(ID));
    }

    @Test
    void missingContentHasNoLengthAndCannotBeOpened() {
        FileContentStorage storage = storage();

        assertNull(storage.tryGetContentLength(ID));
        UncheckedIOException e = assertThrows(UncheckedIOException.class, () -> storage.openInputStream(ID));
        // The message names the primary block name, not the legacy one.
        assertEquals("Не найден файл блока: abcdef.", e.getMessage());
    }

    @Test
    void downloadGivesSameContent() throws IOException {
        FileContentStorage storage = storage();
        storage.upload(new ByteArrayInputStream(CONTENT), ID, "type", 3);

        // The downloaded file is closed by try-with-resources after both checks.
        try (IContentFile file = storage.downloadAsync(ID, dir)) {
            assertArrayEquals(CONTENT, read(file.openInputStream()));
            assertEquals(3L, file.getContentLength());
        }
    }

    @Test
    void deleteRemovesContentAndIgnoresAbsentOne() {
        FileContentStorage storage = storage();
        storage.upload(new ByteArrayInputStream(CONTENT), ID, "type", 3);

        storage.delete(ID);
        assertNull(storage.tryGetContentLength(ID));
        // Deleting content that is already gone must not throw.
        storage.delete(ID);
    }

    @Test
    void deleteAllRemovesLocation() {
        FileContentStorage storage = storage();
        storage.upload(new ByteArrayInputStream(CONTENT), ID, "type", 3);

        assertTrue(storage.deleteAll());
        // deleteAll removes the location folder itself, not just its contents.
        assertFalse(storage.getLocation().exists());
    }

    @Test
    void fileSystemErrorsReachCaller() throws IOException {
        // The location is a plain file, so creating the first-level prefix folder inside it fails.
        File location = Files.createFile(dir.resolve("plain")).toFile();
        FileContentStorage onFile = FileContentStorage.builder().setLocation(location).build();
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> onFile.upload(new ByteArrayInputStream(CONTENT), ID, "type", 3));
        assertEquals("Не удалось создать подкаталог первого уровня в хранилище содержимого.", e.getMessage());

        File missing = dir.resolve("missing").toFile();
        FileContentStorage storage = storage();
        // The source file does not exist, so the move fails, and the message quotes both absolute
        // paths.
        e = assertThrows(RuntimeException.class, () -> storage.upload(missing, ID, "type"));
        assertEquals("Не удалось переместить файл. Исходный файл: \"" + missing.getAbsolutePath()
                + "\". Целевой файл: \"" + storage.getBlockFilePathInStore("abcdef", false).getAbsolutePath() + "\".",
                e.getMessage());
    }
}
