package com.e1c.g5rt.blobstorage.filestorage.internal;

import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.io.IOUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Выполняет операции с файловой системой,
 */
public final class FileSystem {

    /**
     * Static helpers only; FileSystemException reports failures instead of boolean results.
     */
    private FileSystem() {}

    /**
     * Сохраняет заданный поток {@code contentStream} в заданный файл {@code outputFile}.
     *
     * @param contentStream Содержимое для сохранения.
     * @param outputFile    Файл для сохранения.
     * @param contentLength Ожидаемый размер данных {@code contentStream} для сохранения.
     * @return общий размер сохраненнего файла.
     * @throws IOException Если возникли ошибки ввода-вывода.
     */
    public static long storeStreamToFile(InputStream contentStream, File outputFile,
                                         long contentLength) throws IOException {
        // FileOutputStream truncates an existing file. Try-with-resources flushes and closes the
        // buffer even when the copy throws.
        try (OutputStream blockStream = new BufferedOutputStream(new FileOutputStream(outputFile))) {
            // The returned count is what callers compare with contentLength to detect a short
            // stream.
            return IOUtils.copy(contentStream, blockStream, contentLength);
        }
    }

    /**
     * Создает папку.
     *
     * @param directory Директория.
     * @return Созданная папка.
     */
    public static File createDirectory(File directory) {

        G5Preconditions.checkArgumentNotNull(directory, "Directory should not be null.");

        // An existing path counts as success, even when it is a regular file.
        if (directory.exists()) {
            return directory;
        }

        try {
            // mkdirs also returns false when someone else created the directory meanwhile, so it
            // is rechecked before failing.
            if (!directory.mkdirs()) {
                if (directory.exists()) {
                    return directory;
                }
                throw new FileSystemException(IMessagesList.Messages.error_failed_to_create_directory(directory.getAbsolutePath()));
            }
            return directory;
        } catch (SecurityException e) {
            throw new FileSystemException(IMessagesList.Messages.error_failed_to_create_directory(directory.getAbsolutePath()), e);
        }
    }

    /**
     * Удаляет заданный файл.
     *
     * @param file Заданный файл.
     */
    public static void deleteFile(File file) {

        G5Preconditions.checkArgumentNotNull(file, "File should not be null.");

        // A missing file counts as deleted, so repeated calls succeed.
        if (!file.exists()) {
            return;
        }

        try {
            if (!file.delete()) {
                throw new FileSystemException(IMessagesList.Messages.error_failed_to_delete_file(file.getAbsolutePath()));
            }
        } catch (SecurityException e) {
            throw new FileSystemException(IMessagesList.Messages.error_failed_to_delete_file(file.getAbsolutePath()), e);
        }
    }

    /**
     * Удаляет директорию.
     *
     * @param directory Пустая директория.
     */
    public static void deleteDirectory(File directory) {

        G5Preconditions.checkArgumentNotNull(directory, "Directory should not be null.");

        if (!directory.exists()) {
            return;
        }

        try {
            // delete fails on a non-empty directory, so callers must empty it first.
            if (!directory.delete()) {
                throw new FileSystemException(IMessagesList.Messages.error_failed_to_delete_directory(directory.getAbsolutePath()));
            }
        } catch (SecurityException e) {
            throw new FileSystemException(IMessagesList.Messages.error_failed_to_delete_file(directory.getAbsolutePath()), e);
        }
    }

    /**
     * Получает список папок файлов в папке.
     *
     * @param directory Директория.
     * @return Список папок файлов в папке.
     */
    public static File[] listFiles(File directory) {

        G5Preconditions.checkArgumentNotNull(directory, "Directory should not be null.");

        try {
            // The result is null when the path is not a directory or cannot be read, so callers
            // must check for null.
            return directory.listFiles();
        } catch (SecurityException e) {
            throw new FileSystemException(
                    IMessagesList.Messages.error_failed_to_list_files_in_directory(directory.getAbsolutePath()), e);
        }
    }

    /**
     * Переносит заданный файл.
     *
     * @param sourceFile заданный файл.
     * @param targetFile Целевой файл.
     */
    public static void moveFile(File sourceFile, File targetFile) {

        G5Preconditions.checkArgumentNotNull(sourceFile, "Source file should not be null.");
        G5Preconditions.checkArgumentNotNull(targetFile, "Target file should not be null.");

        try {
            // renameTo may fail across file systems, and no copy is tried as a fallback.
            if (!sourceFile.renameTo(targetFile)) {
                throw new FileSystemException(
                        IMessagesList.Messages.error_failed_to_move_file(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath()));
            }
        } catch (SecurityException e) {
            throw new FileSystemException(
                    IMessagesList.Messages.error_failed_to_move_file(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath()), e);
        }
    }
}
