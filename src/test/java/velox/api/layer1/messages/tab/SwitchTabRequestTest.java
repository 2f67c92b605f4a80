/*
 * Checks the switch-tab request and response. A request made without the boolean equals one made
 * with true, the boolean takes part in equality, and a null alias throws. Each response variant
 * dispatches to its own visitor method.
 */
package velox.api.layer1.messages.tab;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SwitchTabRequestTest {

    @Test
    void requestEqualityCoversBothFieldsAndResponseMatchesItsVariant() {
        assertEquals(SwitchTabRequest.of("ES", true), SwitchTabRequest.of("ES"));
        assertNotEquals(SwitchTabRequest.of("ES", false), SwitchTabRequest.of("ES"));
        assertThrows(NullPointerException.class, () -> SwitchTabRequest.of(null));

        // The visitor returns a different string for each variant, so the result of match can be
        // checked by value.
        SwitchTabResponse.Visitor<String, RuntimeException> visitor = new SwitchTabResponse.Visitor<>() {
            public String onSuccess(SwitchTabResponse.Success success) {
                return "switched";
            }

            public String onNoSuchTab(SwitchTabResponse.NoSuchTab noSuchTab) {
                return "none";
            }
        };
        assertEquals("switched", SwitchTabResponse.Success.of().match(visitor));
        assertEquals("none", SwitchTabResponse.NoSuchTab.of().match(visitor));
    }
}
