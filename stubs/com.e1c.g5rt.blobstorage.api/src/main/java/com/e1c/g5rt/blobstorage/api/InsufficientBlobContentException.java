package com.e1c.g5rt.blobstorage.api;

/**
 * Заглушка исключения платформы: содержимого меньше, чем заявлено.
 */
public class InsufficientBlobContentException extends RuntimeException {

    public InsufficientBlobContentException(String message) {
        super(message);
    }
}
