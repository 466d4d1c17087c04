/**
 * Заглушка модуля платформы {@code com.e1c.annotations}: только аннотации, которые использует хранилище.
 */
module com.e1c.annotations {

    exports com.e1c.annotations;
}
