package com.e1c.g5rt.blobstorage.api;

/**
 * Заглушка класса платформы: идентификатор контента в хранилище.
 */
public final class ContentId {

    private final String blockFileName;

    private final String blockFileNameLegacy;

    /**
     * @param blockFileName       Имя файла блока.
     * @param blockFileNameLegacy Устаревшее имя файла блока.
     */
    public ContentId(String blockFileName, String blockFileNameLegacy) {
        this.blockFileName = blockFileName;
        this.blockFileNameLegacy = blockFileNameLegacy;
    }

    public String getBlockFileName() {
        return blockFileName;
    }

    public String getBlockFileNameLegacy() {
        return blockFileNameLegacy;
    }
}
