/**
 * Only the public storage package is exported, so the internal helpers stay hidden. The annotation
 * and blob API modules are passed on to users transitively.
 */
module com.e1c.g5rt.blobstorage.filestorage {
    
    requires com.e1c.g5i18n;
    requires com.e1c.g5rt.utils.common;

    requires transitive com.e1c.annotations;
    requires transitive com.e1c.jcip.annotations;
    requires transitive com.e1c.g5rt.blobstorage.api;
    requires org.slf4j;

    exports com.e1c.g5rt.blobstorage.filestorage;
}
