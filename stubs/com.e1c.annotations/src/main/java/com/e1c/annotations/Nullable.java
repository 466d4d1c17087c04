package com.e1c.annotations;

import java.lang.annotation.Documented;

/**
 * Заглушка аннотации платформы: значение может быть {@code null}.
 */
@Documented
public @interface Nullable {
}
