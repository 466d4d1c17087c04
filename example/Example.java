/*
 * Builds a file-system content storage on the folder named by the first argument and prints
 * whether it is available. Each further argument is read whole, named by its SHA-256 hex digest,
 * uploaded from memory with its exact length, then read back for its first 16 bytes and reported.
 * Afterwards every uploaded block is deleted, and the storage location is removed.
 */
import com.e1c.g5rt.blobstorage.api.ContentId;
import com.e1c.g5rt.blobstorage.filestorage.FileContentStorage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

/**
 * Пример: сохраняет заданные файлы в хранилище контента на файловой системе, читает их обратно,
 * удаляет и очищает хранилище.
 * <p>Аргументы: папка хранилища, затем один или несколько файлов.</p>
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // With no arguments, args[0] throws ArrayIndexOutOfBoundsException before any storage
        // exists.
        FileContentStorage storage = FileContentStorage.builder().setLocation(new File(args[0])).build();
        System.out.println(storage + " available: " + storage.isAvailable());

        List<ContentId> contentIds = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            Path file = Path.of(args[i]);
            byte[] content = Files.readAllBytes(file);
            // The digest is 64 lowercase hex characters, so identical files get the same block
            // name and overwrite one block.
            String blockFileName = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(content));
            // The same digest serves as both the block name and the legacy name, so a legacy
            // lookup finds the same file.
            ContentId contentId = new ContentId(blockFileName, blockFileName);
            storage.upload(new ByteArrayInputStream(content), contentId, "application/octet-stream", content.length);
            contentIds.add(contentId);

            byte[] head;
            try (InputStream stream = storage.openInputStream(contentId)) {
                // readNBytes returns fewer than 16 bytes for a shorter file, and an empty array
                // for an empty file.
                head = stream.readNBytes(16);
            }
            System.out.println(file + " -> " + storage.getBlockFilePathInStore(blockFileName, false)
                    + ", length " + storage.tryGetContentLength(contentId)
                    + ", first bytes " + HexFormat.ofDelimiter(" ").formatHex(head));
        }

        // A duplicate file appears twice in the list, and the second delete finds nothing, which
        // the storage tolerates.
        for (ContentId contentId : contentIds) {
            storage.delete(contentId);
            // Once the block is gone, tryGetContentLength returns null, so this prints "null".
            System.out.println("Deleted " + contentId.getBlockFileName()
                    + ", length now " + storage.tryGetContentLength(contentId));
        }
        System.out.println("deleteAll: " + storage.deleteAll());
    }
}
