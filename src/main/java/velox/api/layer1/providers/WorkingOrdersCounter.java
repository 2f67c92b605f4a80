/*
 * Keeps running totals of unfilled size across working buy orders and across working sell orders,
 * fed by order updates. Each map remembers the unfilled size an order last added. An update first
 * subtracts that old share and then adds the new one, so an order is never counted twice. All
 * methods share one monitor, so the totals and maps change together.
 */
package velox.api.layer1.providers;

import java.util.HashMap;

import velox.api.layer1.annotations.PublishWithoutJavadoc;
import velox.api.layer1.data.OrderInfo;
import velox.api.layer1.data.OrderStatus;

@PublishWithoutJavadoc
public class WorkingOrdersCounter {
    private final HashMap<String, Integer> workingSells = new HashMap<>();
    private final HashMap<String, Integer> workingBuys = new HashMap<>();
    private int workingSellsCount = 0;
    private int workingBuysCount = 0;

    synchronized public int getWorkingBuys() {
        return workingBuysCount;
    }

    synchronized public int getWorkingSells() {
        return workingSellsCount;
    }

    synchronized public void onOrderUpdated(OrderInfo orderInfo) {

        if (orderInfo.isBuy) {
            Integer oldUnfilled = workingBuys.get(orderInfo.orderId);
            if (oldUnfilled != null) {
                workingBuysCount -= oldUnfilled;
            }
        } else {
            Integer oldUnfilled = workingSells.get(orderInfo.orderId);
            if (oldUnfilled != null) {
                workingSellsCount -= oldUnfilled;
            }
        }

        // Example: a buy with 5 unfilled gives a total of 5. An update to 3 subtracts 5 and adds
        // 3, giving 3. A non-working update subtracts 3, adds nothing and drops the entry, giving
        // 0.
        if (orderInfo.status == OrderStatus.WORKING) {
            if (orderInfo.isBuy) {
                workingBuys.put(orderInfo.orderId, orderInfo.unfilled);
                workingBuysCount += orderInfo.unfilled;
            } else {
                workingSells.put(orderInfo.orderId, orderInfo.unfilled);
                workingSellsCount += orderInfo.unfilled;
            }
        } else {
            (orderInfo.isBuy ? workingBuys : workingSells).remove(orderInfo.orderId);
        }
    }
}
