/**
 * Заглушка модуля платформы {@code com.e1c.g5rt.blobstorage.api}: API хранилища контента.
 */
module com.e1c.g5rt.blobstorage.api {

    requires transitive com.e1c.annotations;

    exports com.e1c.g5rt.blobstorage.api;
}
