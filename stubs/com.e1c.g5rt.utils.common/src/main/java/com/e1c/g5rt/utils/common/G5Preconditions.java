package com.e1c.g5rt.utils.common;

/**
 * Заглушка класса платформы: проверки аргументов.
 */
public final class G5Preconditions {

    private G5Preconditions() {}

    /**
     * Проверяет, что аргумент не {@code null}.
     *
     * @param reference Аргумент.
     * @param message   Сообщение об ошибке.
     * @throws IllegalArgumentException Если аргумент {@code null}.
     */
    public static void checkArgumentNotNull(Object reference, String message) {
        if (reference == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
