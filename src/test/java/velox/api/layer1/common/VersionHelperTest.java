/*
 * Checks that the version starts unset, can be set exactly once, and that a second set throws
 * without changing the stored value.
 */
package velox.api.layer1.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class VersionHelperTest {

    @Test
    void versionIsSetOnceAndReadBack() {
        // Holds only if nothing earlier in the same run has set the version, since it is never
        // reset here.
        assertNull(VersionHelper.getBookmapVersion());
        VersionHelper.setBookmapVersionOnce("7.1.0.12");
        assertEquals("7.1.0.12", VersionHelper.getBookmapVersion());
        assertThrows(IllegalStateException.class, () -> VersionHelper.setBookmapVersionOnce("7.1.0.12"));
        assertEquals("7.1.0.12", VersionHelper.getBookmapVersion());
    }
}
