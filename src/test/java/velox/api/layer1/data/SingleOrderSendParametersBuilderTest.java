/*
 * Checks the single-order builder: its defaults, that each build generates its own client id, and
 * that toBuilder copies the fields so only a changed one differs.
 */
package velox.api.layer1.data;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SingleOrderSendParametersBuilderTest {

    @Test
    void buildsWithDefaultsAndRoundTrips() {
        SingleOrderSendParameters order = new SingleOrderSendParametersBuilder().setAlias("ES").setIsBuy(true)
                .setSize(3).setDuration(OrderDuration.DAY).setAccountId("acc").build();
        assertEquals(OrderEntryType.AUTO, order.orderEntryType);
        assertNotNull(order.clientId);
        // A second, empty build gets a different generated client id.
        assertNotEquals(order.clientId, new SingleOrderSendParametersBuilder().build().clientId);

        SingleOrderSendParameters copy = order.toBuilder().setSize(4).build();
        // Only the size text changes, from size=3 to size=4.
        assertEquals(order.toString().replace("size=3", "size=4"), copy.toString());
        assertEquals("acc", copy.getTradingAccountId());
        assertEquals("id", copy.toBuilder().setClientId("id").build().clientId);
    }
}
