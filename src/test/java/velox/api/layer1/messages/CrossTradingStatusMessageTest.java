/*
 * Checks that clone of the cross-trading status message gives a different object with the same
 * host alias, target alias, status and instrument info. It also checks that the three-argument
 * constructor leaves the instrument info null.
 */
package velox.api.layer1.messages;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import velox.api.layer1.data.CrossTradingStatus;
import velox.api.layer1.data.InstrumentInfo;

class CrossTradingStatusMessageTest {

    @Test
    void cloneIsAShallowCopy() {
        CrossTradingStatus status = new CrossTradingStatus(true, CrossTradingRoundingMode.ROUND_TO_MARKET_PRICE);
        InstrumentInfo target = new InstrumentInfo("MES", "CME", "FUT");
        CrossTradingStatusMessage message = new CrossTradingStatusMessage("ES", "MES", status, target);
        CrossTradingStatusMessage copy = (CrossTradingStatusMessage) message.clone();
        assertNotSame(message, copy);
        // All four fields are compared as one list, so a failure shows every value at once.
        assertEquals(List.of("ES", "MES", status, target),
                List.of(copy.hostAlias, copy.targetAlias, copy.status, copy.targetInstrumentInfo));
        assertNull(new CrossTradingStatusMessage("ES", "MES", status).targetInstrumentInfo);
    }
}
