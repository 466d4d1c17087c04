package com.e1c.g5rt.blobstorage.api;

import com.e1c.annotations.Nullable;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;

/**
 * Заглушка класса платформы: хранилище контента.
 */
public abstract class ContentStorage {

    protected ContentStorage(Builder<?, ?> builder) {
    }

    /** Доступно ли хранилище. */
    public abstract boolean isAvailable();

    /** Помещает в хранилище временный файл блока. */
    public abstract void upload(File transientBlockFile, ContentId contentId, String contentType);

    /** Помещает в хранилище {@code contentLength} байт из потока. */
    public abstract void upload(InputStream stream, ContentId contentId, String contentType, long contentLength);

    /** Открывает поток чтения контента. */
    public abstract InputStream openInputStream(ContentId contentId);

    /** Удаляет контент. */
    public abstract void delete(ContentId contentId);

    /** Возвращает размер контента или {@code null}, если его нет. */
    @Nullable
    public abstract Long tryGetContentLength(ContentId contentId);

    /** Загружает контент во временную директорию. */
    public abstract IContentFile downloadAsync(ContentId contentId, Path tempDir);

    /**
     * Построитель хранилища.
     *
     * @param <T> Тип хранилища.
     * @param <B> Тип построителя.
     */
    public abstract static class Builder<T extends ContentStorage, B extends Builder<T, B>> {

        protected abstract B thisInstance();

        public abstract T build();
    }
}
