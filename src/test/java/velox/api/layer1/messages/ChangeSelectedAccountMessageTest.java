/*
 * Checks that the account-selection message accepts a null account id but throws
 * NullPointerException for a null alias.
 */
package velox.api.layer1.messages;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ChangeSelectedAccountMessageTest {

    @Test
    void requiresAliasOnly() {
        assertNull(new ChangeSelectedAccountMessage("ES", null).accountId);
        assertThrows(NullPointerException.class, () -> new ChangeSelectedAccountMessage(null, "acc"));
    }
}
