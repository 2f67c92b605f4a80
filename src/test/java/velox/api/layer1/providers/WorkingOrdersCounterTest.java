/*
 * Checks that the counter keeps a total of unfilled size per side over working orders. An update
 * replaces the order's earlier amount, and a fill or cancel removes the order from the totals.
 */
package velox.api.layer1.providers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import velox.api.layer1.data.OrderInfo;
import velox.api.layer1.data.OrderStatus;

class WorkingOrdersCounterTest {

    private static OrderInfo order(String id, boolean isBuy, OrderStatus status, int unfilled) {
        return new OrderInfo(id, "acc", "ES", isBuy, status, unfilled);
    }

    @Test
    void totalsFollowUpdates() {
        WorkingOrdersCounter counter = new WorkingOrdersCounter();
        counter.onOrderUpdated(order("b1", true, OrderStatus.WORKING, 5));
        counter.onOrderUpdated(order("b2", true, OrderStatus.WORKING, 4));
        counter.onOrderUpdated(order("s1", false, OrderStatus.WORKING, 2));
        counter.onOrderUpdated(order("b1", true, OrderStatus.WORKING, 3));
        // b1 was updated from 5 to 3, so buys are 3 + 4 = 7, not 12.
        assertEquals(7, counter.getWorkingBuys());
        assertEquals(2, counter.getWorkingSells());

        counter.onOrderUpdated(order("b1", true, OrderStatus.FILLED, 0));
        counter.onOrderUpdated(order("s1", false, OrderStatus.CANCELLED, 2));
        // The second cancel of s1 must not subtract again; buys drop to 4 because only b2 is left.
        counter.onOrderUpdated(order("s1", false, OrderStatus.CANCELLED, 2));
        assertEquals(4, counter.getWorkingBuys());
        assertEquals(0, counter.getWorkingSells());
    }
}
