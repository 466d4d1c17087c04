/**
 * Заглушка модуля платформы {@code com.e1c.jcip.annotations}: хранилище из него ничего не использует.
 */
module com.e1c.jcip.annotations {
}
