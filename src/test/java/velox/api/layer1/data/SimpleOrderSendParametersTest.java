/*
 * Checks that the full constructor, the builder and toBuilder give the same order, and which
 * defaults the builder and the deprecated constructors fill in. It also checks the text form of
 * orders, with prices printed by a two-decimal formatter and sizes scaled by a multiplier.
 */
package velox.api.layer1.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class SimpleOrderSendParametersTest {

    /**
     * One-tier lists shared by the tests and compared by equals after copying.
     */
    private static final List<BracketTier> TP = List.of(new BracketTier(20, 1));
    private static final List<BracketTier> SL = List.of(new BracketTier(8, 1));

    /**
     * Locale.ROOT keeps the decimal point a dot whatever the JVM's default locale is, so the
     * expected strings stay fixed.
     */
    private static String text(SimpleOrderSendParameters order, double sizeMultiplier) {
        return order.representation(price -> String.format(Locale.ROOT, "%.2f", price), sizeMultiplier);
    }

    @Test
    void builderAndToBuilderKeepEveryField() {
        // All three orders are compared through toString, and their tier lists are also compared
        // directly.
        SimpleOrderSendParameters order = new SimpleOrderSendParameters("ES", true, 3, OrderDuration.DAY, "c",
                10.5, 11.0, 4, TP, 5, 2, SL, "tp", "sl", 1, true, true, true, "acc", OrderEntryType.AUTO, 3);
        SimpleOrderSendParameters copy = order.toBuilder().build();
        SimpleOrderSendParameters built = new SimpleOrderSendParametersBuilder().setAlias("ES").setIsBuy(true)
                .setSize(3).setDuration(OrderDuration.DAY).setClientId("c").setLimitPrice(10.5).setStopPrice(11.0)
                .setTakeProfitOffset(4).setAdditionalTakeProfitTiers(TP).setStopLossOffset(5)
                .setStopLossTrailingStep(2).setAdditionalStopLossTiers(SL).setTakeProfitClientId("tp")
                .setStopLossClientId("sl").setTrailingStep(1).setDoNotIncrease(true).setReversingPositionHint(true)
                .setClosingPositionHint(true).setAccountId("acc").setOrderEntryType(OrderEntryType.AUTO)
                .setStopLossLimitOffset(3).build();
        for (SimpleOrderSendParameters other : List.of(copy, built)) {
            assertEquals(order.toString(), other.toString());
            assertEquals(TP, other.additionalTakeProfitTiers);
            assertEquals(SL, other.additionalStopLossTiers);
        }

        SimpleOrderSendParameters defaults = new SimpleOrderSendParametersBuilder().build();
        // Unset prices are NaN, not zero, so a default order has neither a limit price nor a stop
        // price.
        assertTrue(Double.isNaN(defaults.limitPrice) && Double.isNaN(defaults.stopPrice));
        assertEquals(List.of(), defaults.additionalTakeProfitTiers);
        // The two bracket client ids differ, so at least one of them is filled in by the builder.
        assertNotEquals(defaults.takeProfitClientId, defaults.stopLossClientId);
        assertNull(defaults.stopLossLimitOffset);
        assertEquals(OrderEntryType.AUTO, defaults.orderEntryType);
    }

    @Test
    @SuppressWarnings("deprecation")
    void deprecatedConstructorsFillDefaults() {
        // The short deprecated form sets offsets and trailing step to zero, leaves the account id
        // null and generates client ids.
        SimpleOrderSendParameters shortForm = new SimpleOrderSendParameters("ES", true, 2, OrderDuration.GTC,
                10.0, Double.NaN);
        assertEquals(0, shortForm.trailingStep);
        assertEquals(0, shortForm.takeProfitOffset + shortForm.stopLossOffset);
        assertNull(shortForm.accountId);
        assertEquals(OrderEntryType.AUTO, shortForm.orderEntryType);
        assertNotNull(shortForm.clientId);
        assertNotNull(shortForm.takeProfitClientId);
        assertEquals(List.of(), shortForm.additionalStopLossTiers);

        // In this form the int 3 goes to trailingStep, and the two doubles are the limit and stop
        // prices.
        SimpleOrderSendParameters withStep = new SimpleOrderSendParameters("ES", false, 1, OrderDuration.DAY, 3,
                10.0, 9.0);
        assertEquals(3, withStep.trailingStep);
        assertEquals(9.0, withStep.stopPrice);

        SimpleOrderSendParameters withClientId = new SimpleOrderSendParameters("ES", false, 1, OrderDuration.DAY,
                "c", 10.0, 9.0, 1, 2, 0, 0, false);
        assertEquals("c", withClientId.clientId);
        assertNull(withClientId.getTradingAccountId());
        assertNotEquals(withClientId.takeProfitClientId, withClientId.stopLossClientId);
    }

    @Test
    void representation() {
        SimpleOrderSendParameters limit = new SimpleOrderSendParametersBuilder().setIsBuy(true).setSize(5)
                .setDuration(OrderDuration.GTC).setLimitPrice(1234.5).setTakeProfitOffset(10).setStopLossOffset(5)
                .build();
        // Worked example: BUY, size 5 times multiplier 1, LIMIT at 1234.5 printed as 1234.50, GTC,
        // then take-profit offset 10 and stop-loss offset 5.
        assertEquals("BUY 5 LIMIT @1234.50 GTC TP 10 SL 5", text(limit, 1));
    }

    @Test
    @SuppressWarnings("deprecation")
    void representationTypesSizeAndSteps() {
        // The builder is reused, so each later build keeps the settings added for the line before
        // it.
        SimpleOrderSendParametersBuilder sell = new SimpleOrderSendParametersBuilder().setSize(3)
                .setDuration(OrderDuration.DAY);
        // With no prices the order is MARKET; size 3 times multiplier 0.1 prints as 0.3.
        assertEquals("SELL 0.3 MARKET DAY", text(sell.build(), 0.1));
        // A stop price alone makes the order STOP; size 3 times 10 prints 30, and both trailing
        // steps follow the duration.
        assertEquals("SELL 30 STOP @99.00 DAY SL trailing 2 trailing 1",
                text(sell.setStopPrice(99).setStopLossTrailingStep(2).setTrailingStep(1).build(), 10));
        // Adding limit price 98.75 to the kept stop price 99 makes the order STOP-LIMIT, and both
        // prices are shown.
        assertEquals("SELL 3 STOP-LIMIT stop 99.00 limit 98.75 DAY SL trailing 2 trailing 1",
                text(sell.setLimitPrice(98.75).build(), 1));
    }
}
