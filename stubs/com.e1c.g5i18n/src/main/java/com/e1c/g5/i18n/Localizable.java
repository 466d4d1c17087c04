package com.e1c.g5.i18n;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Заглушка аннотации платформы: интерфейс с локализуемыми сообщениями.
 */
@Target(ElementType.TYPE)
public @interface Localizable {
}
