package com.e1c.g5rt.blobstorage.filestorage.internal;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessagesList {

    /** Получает единственный экземпляр объекта с локализованными сообщениями */
    public static final IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    /** Формат сообщения об ошибке. {0} - Имя файла блока. */
    @RuString("Не найден файл блока: {0}.")
    String error_block_file_not_found(String fileName);

    /** Формат сообщения об ошибке. {0} - Имя файла блока. */
    @RuString("Не удалось удалить файл блока: {0}.")
    String error_block_file_delete(String fileName);

    /** Формат сообщения об ошибке. */
    @RuString("Не удалось создать подкаталог первого уровня в хранилище содержимого.")
    String error_failed_to_create_L1_directory_for_content();

    /** Формат сообщения об ошибке. */
    @RuString("Не удалось создать подкаталог второго уровня в хранилище содержимого.")
    String error_failed_to_create_L2_directory_for_content();

    /** Формат сообщения об ошибке. {0} - путь. */
    @RuString("Не удалось создать директорию: \"{0}\".")
    String error_failed_to_create_directory(String path);

    /** Формат сообщения об ошибке. {0} - путь. */
    @RuString("Не удалось удалить файл: \"{0}\".")
    String error_failed_to_delete_file(String path);

    /** Формат сообщения об ошибке. {0} - путь. */
    @RuString("Не удалось удалить директорию: \"{0}\".")
    String error_failed_to_delete_directory(String path);

    /** Формат сообщения об ошибке. {0} - путь. */
    @RuString("Не удалось получить список файлов в директории: \"{0}\".")
    String error_failed_to_list_files_in_directory(String path);

    /** Формат сообщения об ошибке. {0} - путь к исходному файлу. {1} - путь к файлу назначения. */
    @RuString("Не удалось переместить файл. Исходный файл: \"{0}\". Целевой файл: \"{1}\".")
    String error_failed_to_move_file(String sourcePath, String targetPath);

    /** Формат сообщения об ошибке. **/
    @RuString("Размер потока содержимого {0} меньше требуемого {1}.")
    String error_insufficient_stream_content_size(long streamSize, long contentLength);
}
