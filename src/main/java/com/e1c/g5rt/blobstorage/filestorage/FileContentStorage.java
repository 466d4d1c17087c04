/*
 * Stores content blocks as files under a root directory, at the path <location>/<first two
 * characters>/<next two characters>/<block file name>. Uploads either move a prepared file or copy
 * a stream to that path, creating both directory levels first. Reads, deletes and length queries
 * build the path without creating directories, and fall back to the legacy block file name when no
 * file exists under the current name. Instances come only from the nested builder, which hands the
 * root location to the private constructor. deleteAll removes the whole tree, including the root,
 * depth first.
 */
package com.e1c.g5rt.blobstorage.filestorage;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.blobstorage.api.ContentId;
import com.e1c.g5rt.blobstorage.api.ContentStorage;
import com.e1c.g5rt.blobstorage.api.IContentFile;
import com.e1c.g5rt.blobstorage.api.InsufficientBlobContentException;
import com.e1c.g5rt.blobstorage.filestorage.internal.FileSystem;
import com.e1c.g5rt.blobstorage.filestorage.internal.FileSystemException;
import com.e1c.g5rt.blobstorage.filestorage.internal.IMessagesList;
import com.e1c.g5rt.utils.common.io.UncheckedIOException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Хранилище контента на файловой системе.
 */
public final class FileContentStorage extends ContentStorage {

    /**
     * Used only by deleteAll and deleteFile, to report cleanup failures.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FileContentStorage.class);

    private final File location;

    private FileContentStorage(FileContentStorage.Builder builder) {
        super(builder);
        location = builder.location;
    }

    public File getLocation() {
        return location;
    }

    @Override
    public boolean isAvailable() {
        try {
            // The check is false both when the root is missing and when it is a regular file.
            return location.isDirectory();
        } catch (Exception ignored) {
            // Exception may be thrown by FS if storage is unavailable.
            return false;
        }
    }

    @Override
    public void upload(File transientBlockFile, ContentId contentId, String contentType) {

        // Passing true creates both prefix directories, so the target's parent exists before the
        // rename.
        File persistentBlockFile = getBlockFilePathInStore(contentId.getBlockFileName(), true);

        FileSystem.moveFile(transientBlockFile, persistentBlockFile);
    }

    @Override
    public void upload(InputStream stream, ContentId contentId, String contentType, long contentLength) {

        File persistentBlockFile = getBlockFilePathInStore(contentId.getBlockFileName(), true);

        try {
            // The returned value is the number of bytes written to the block file, which is
            // compared with the declared length.
            long streamSize = FileSystem.storeStreamToFile(stream, persistentBlockFile, contentLength);
            // Only a shortfall is rejected. For example, 700 bytes for a declared 1024 deletes the
            // partial file and reports both sizes.
            if (streamSize < contentLength) {
                persistentBlockFile.delete();
                throw new InsufficientBlobContentException(
                        IMessagesList.Messages.error_insufficient_stream_content_size(streamSize, contentLength));
            }
        } catch (IOException e) {
            // Removes the partly written block so that no truncated file stays at the persistent
            // path. The result of the delete is ignored.
            persistentBlockFile.delete();
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public InputStream openInputStream(ContentId contentId) {

        // If neither the current nor the legacy file exists, this is the current-name path, and
        // opening it fails below.
        File blockFilePath = getExistingBlockFilePath(contentId);
        try {
            return new FileInputStream(blockFilePath);
        } catch (FileNotFoundException e) {
            String message = IMessagesList.Messages
                    .error_block_file_not_found(blockFilePath.toPath().getFileName().toString());
            // The message carries only the file name, not the full path under the storage root.
            throw new UncheckedIOException(message, e);
        }
    }

    @Override
    public void delete(ContentId contentId) {

        File blockFilePath = getExistingBlockFilePath(contentId);

        // Deleting content that has no file is a no-op rather than an error.
        if (blockFilePath.exists()) {

            if (!blockFilePath.delete()) {
                String message = IMessagesList.Messages
                        .error_block_file_delete(blockFilePath.toPath().getFileName().toString());
                throw new RuntimeException(message);
            }
        }
    }

    @Override
    @Nullable
    public Long tryGetContentLength(ContentId contentId) {

        File blockFilePath = getExistingBlockFilePath(contentId);
        // Null, not 0, marks missing content, so an empty block of length 0 stays distinguishable
        // from an absent one.
        if (blockFilePath.exists()) {
            return blockFilePath.length();
        }
        return null;
    }

    /**
     * Путь файла для хранилища контента.
     */
    public File getBlockFilePathInStore(String blockFileName, boolean createDirectories) {

        // The name must have at least four characters, or substring throws. For example,
        // "abcd1234" maps to location/ab/cd/abcd1234.
        String prefix1 = blockFileName.substring(0, 2);
        String prefix2 = blockFileName.substring(2, 4);

        File level1 = new File(location, prefix1);
        try {
            // With false, only the path is built and nothing is touched on disk. Lookups rely on
            // this so they never create empty directories.
            if (createDirectories) {
                FileSystem.createDirectory(level1);
            }
        } catch (Exception e) {
            String message = IMessagesList.Messages
                    .error_failed_to_create_L1_directory_for_content();
            // Any failure from creating the first level, such as a FileSystemException, is
            // rethrown with a level-specific message.
            throw new RuntimeException(message, e);
        }

        File level2 = new File(level1, prefix2);
        try {
            if (createDirectories) {
                FileSystem.createDirectory(level2);
            }
        } catch (Exception e) {
            String message = IMessagesList.Messages
                    .error_failed_to_create_L2_directory_for_content();
            throw new RuntimeException(message, e);
        }

        return new File(level2, blockFileName);
    }

    public boolean deleteAll() {
        // The root itself is passed, so the location directory is removed as well, not just
        // emptied.
        if (deleteFile(location)) {
            return true;
        }

        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("Storage {} cleanup failed", this);
        }

        return false;
    }

    @Override
    public IContentFile downloadAsync(ContentId contentId, Path tempDir) {
        // Nothing is downloaded and tempDir is unused. Each call reads straight from the stored
        // file, so close has nothing to release.
        return new IContentFile() {
            @Override
            public InputStream openInputStream() {
                return FileContentStorage.this.openInputStream(contentId);
            }

            @Override
            public Long getContentLength() {
                return FileContentStorage.this.tryGetContentLength(contentId);
            }

            @Override
            public void close() {
                // Nothing to do
            }
        };
    }

    /**
     * Children are deleted before their directory. A failed child does not stop its siblings from
     * being deleted, but it keeps its parent in place. A FileSystemException is logged at debug
     * level and turned into false.
     */
    private boolean deleteFile(File file) {
        try {
            if (file.isDirectory()) {
                boolean result = true;
                File[] files = FileSystem.listFiles(file);
                // File.listFiles returns null on an I/O error or for a non-directory, and that
                // case is treated as an empty listing.
                if (files != null) {
                    for (File fileEntry : files) {
                        if (!deleteFile(fileEntry)) {
                            result = false;
                        }
                    }
                }

                if (result) {
                    FileSystem.deleteDirectory(file);
                }

                return result;
            } else {
                // FileSystem.deleteFile returns silently for a missing file, so a file that
                // vanished counts as deleted.
                FileSystem.deleteFile(file);
                return true;
            }
        } catch (FileSystemException e) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(e.getMessage(), e);
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return "File{" +
                "location=" + location +
                '}';
    }

    /**
     * Возвращает существующий путь к файлу для заданного {@code contentId}.
     * <p>Если по пути {@code <location>/<contentId.blockFileName>} файл/директория не существует,
     * но существует по пути {@code <location>/<contentId.blockFileNameLegacy>}, то вернется путь для того,
     * который существует. Иначе вернется путь {@code <location>/<contentId.blockFileName>}.<p/>
     */
    private File getExistingBlockFilePath(ContentId contentId) {
        File blockFilePath = getBlockFilePathInStore(contentId.getBlockFileName(), false);

        // The legacy name is tried only when the current-name file is absent, so the current name
        // wins when both exist.
        if (!blockFilePath.exists()) {
            File blockFilePathLegacy = getBlockFilePathInStore(contentId.getBlockFileNameLegacy(), false);
            if (blockFilePathLegacy.exists()) {
                blockFilePath = blockFilePathLegacy;
            }
        }

        return blockFilePath;
    }

    public static FileContentStorage.Builder builder() {
        return new FileContentStorage.Builder();
    }

    public static final class Builder extends ContentStorage.Builder<FileContentStorage, FileContentStorage.Builder> {

        private File location;

        private Builder() {
        }

        /**
         * Устанавливает местоположение хранилища на файловой системе.
         *
         * @param location Местоположение хранилища.
         */
        public Builder setLocation(File location) {
            this.location = location;

            // Returns the builder under its concrete type, so setters from the base builder can be
            // chained with this one.
            return thisInstance();
        }

        @Override
        protected Builder thisInstance() {
            return this;
        }

        @Override
        public FileContentStorage build() {
            // The base constructor reads its own settings from the builder, and then the location
            // is copied. The location is not validated here.
            return new FileContentStorage(this);
        }
    }
}
