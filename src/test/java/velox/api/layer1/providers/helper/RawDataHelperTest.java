/*
 * Checks raw data sending. While raw platform data recording is off, it throws
 * IllegalStateException and reaches nobody. Once recording is on, each listener receives a
 * user-data message holding the text encoded as UTF-8.
 */
package velox.api.layer1.providers.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import velox.api.layer1.Layer1ApiAdminListener;
import velox.api.layer1.Layer1GlobalConfig;
import velox.api.layer1.reading.UserDataUserMessage;

class RawDataHelperTest {

    @Test
    void refusesUntilRecordingIsOnThenDeliversUtf8ToEveryListener() {
        List<Object> received = new ArrayList<>();
        List<Layer1ApiAdminListener> listeners = List.of(received::add, received::add);
        assertThrows(IllegalStateException.class, () -> RawDataHelper.sendRawData("x", listeners));
        assertEquals(0, received.size());
        Layer1GlobalConfig.recordRawPlatformData = true;
        try {
            // The euro sign takes several bytes in UTF-8, so the byte comparison would fail under
            // a single-byte charset.
            RawDataHelper.sendRawData("prix \u20ac", listeners);
        } finally {
            // The global flag is reset in finally so later tests see recording off.
            Layer1GlobalConfig.recordRawPlatformData = false;
        }
        assertEquals(2, received.size());
        for (Object message : received) {
            assertArrayEquals("prix \u20ac".getBytes(StandardCharsets.UTF_8), ((UserDataUserMessage) message).data);
        }
    }
}
