package com.e1c.g5rt.blobstorage.api;

import com.e1c.annotations.Nullable;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Заглушка интерфейса платформы: загруженный из хранилища файл контента.
 */
public interface IContentFile extends Closeable {

    InputStream openInputStream();

    @Nullable
    Long getContentLength();

    @Override
    void close();
}
