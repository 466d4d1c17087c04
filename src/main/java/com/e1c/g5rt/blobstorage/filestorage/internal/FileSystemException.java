package com.e1c.g5rt.blobstorage.filestorage.internal;

/**
 * Ошибка при работе с файлами.
 */
public class FileSystemException extends RuntimeException {

    /**
     * Unchecked, so callers need no throws clause; only this package can create it.
     */
    private FileSystemException() {
    }

    /**
     * Конструктор с текстом ошибки.
     *
     * @param message Сообщение об ошибке.
     */
    FileSystemException(String message) {
        super(message);
    }

    /**
     * Конструктор с текстом ошибки.
     *
     * @param message   Сообщение об ошибке.
     * @param throwable SourceException
     */
    FileSystemException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
