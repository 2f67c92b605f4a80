/*
 * Packs a random UUID's 128 bits, high half first, into 16 bytes and Base64-encodes them without
 * padding.
 */
package velox.api.layer1.utils;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.UUID;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class IdHelper {

    /**
     * A random UUID written as 22 URL-safe Base64 characters.
     */
    public static String generateShortUuid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bytes = ByteBuffer.allocate(16)
                .putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits());
        // At 6 bits per character, 128 bits need 22 characters; without padding no trailing '=='
        // is added.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes.array());
    }
}
