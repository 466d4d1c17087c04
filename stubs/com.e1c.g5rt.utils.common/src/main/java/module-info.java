/**
 * Заглушка модуля платформы {@code com.e1c.g5rt.utils.common}: проверки аргументов и ввод-вывод.
 */
module com.e1c.g5rt.utils.common {

    requires org.apache.commons.io;

    exports com.e1c.g5rt.utils.common;
    exports com.e1c.g5rt.utils.common.io;
}
