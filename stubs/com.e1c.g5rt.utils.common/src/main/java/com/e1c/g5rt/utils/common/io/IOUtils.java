package com.e1c.g5rt.utils.common.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Заглушка класса платформы: операции ввода-вывода через commons-io.
 */
public final class IOUtils {

    private IOUtils() {}

    /**
     * Копирует не более {@code length} байт из потока {@code input} в поток {@code output}.
     *
     * @return Количество скопированных байт.
     * @throws IOException Если возникли ошибки ввода-вывода.
     */
    public static long copy(InputStream input, OutputStream output, long length) throws IOException {
        return org.apache.commons.io.IOUtils.copyLarge(input, output, 0, length);
    }
}
