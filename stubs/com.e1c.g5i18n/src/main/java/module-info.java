/**
 * Заглушка модуля платформы {@code com.e1c.g5i18n}: локализуемые сообщения по шаблонам {@link com.e1c.g5.i18n.RuString}.
 */
module com.e1c.g5i18n {

    exports com.e1c.g5.i18n;
}
