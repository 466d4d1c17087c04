package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * Заглушка фабрики платформы: создает объекты с локализованными сообщениями.
 */
public final class LocalizableFactory {

    private LocalizableFactory() {}

    /**
     * Создает объект заданного интерфейса, каждый метод которого возвращает свой шаблон {@link RuString},
     * заполненный аргументами метода.
     *
     * @param type Интерфейс с локализуемыми сообщениями.
     * @return Объект с локализованными сообщениями.
     */
    public static <T> T create(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> MessageFormat.format(method.getAnnotation(RuString.class).value(), args)));
    }
}
