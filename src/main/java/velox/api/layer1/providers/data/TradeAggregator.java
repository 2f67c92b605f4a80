package velox.api.layer1.providers.data;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.TradeInfo;

/**
 * Groups consecutive executions that share ticket id, aggressor side and OTC flag into one run.
 * 100 ms after the last execution, the consumer gets a size-0 trade that marks the end of the run.
 * The single-thread scheduler shuts down after 5 idle minutes and is recreated on the next trade.
 */
@Layer1ApiPublic
public final class TradeAggregator implements Runnable {
	@Layer1ApiPublic
	public static interface TradeAggregatorConsumer {
		public void onTrade(double price, int size, TradeInfo tradeInfo);
	}

	private final Object lock = new Object();
	private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	/**
	 * Starts as a no-op task so that scheduledFuture is never null on the first call; the
	 * constructor cancels it, so the first trade never finds a run still open.
	 */
	private ScheduledFuture<?> scheduledFuture = scheduler.schedule(() -> {
	}, 0, TimeUnit.NANOSECONDS);
	private ScheduledFuture<?> scheduledStopFuture;
	private final TradeAggregatorConsumer callback;

	private String lastTicketId;
	private double lastPrice;
	private boolean lastIsBidAggressor;
	private boolean lastIsOtc;

	public TradeAggregator(TradeAggregatorConsumer callback) {
		scheduledFuture.cancel(false);
		scheduleStopTask();
		this.callback = callback;
	}

	/**
	 * Returns true if it's a first execution inside a ticket, false otherwise
	 */
	private boolean getIsExecutionStartImpl(double aCurrentPrice, String aTicketId, boolean isBidAggressor, boolean isOtc) {
		// Any new execution cancels the pending idle shutdown; run() arms a new one after it emits
		// the end marker.
		if (!scheduledStopFuture.isDone()) {
			scheduledStopFuture.cancel(true);
		}
		// A pending end-marker task means a run is still open. The same ticket, side and OTC flag
		// extend it by another 100 ms; anything else closes the old run with its end marker first.
		if (!scheduledFuture.isDone()) {
			// cancel existing task
			scheduledFuture.cancel(true);
			if (StringUtils.equals(aTicketId, lastTicketId) &&
				lastIsBidAggressor == isBidAggressor &&
				lastIsOtc == isOtc
				) {
				// this execution is a part of the current ticket
				scheduledFuture = scheduler.schedule(this, 100, TimeUnit.MILLISECONDS);
				return false;
			} else {
				// form TradeInfo for the last execution inside last ticket
				callback.onTrade(lastPrice, 0, new TradeInfo(lastIsOtc, lastIsBidAggressor, false, true));
			}
		}
		// this is the first execution inside this ticket
		lastPrice = aCurrentPrice;
		lastIsBidAggressor = isBidAggressor;
		lastIsOtc = isOtc;
		lastTicketId = aTicketId;

		scheduledFuture = scheduler.schedule(this, 100, TimeUnit.MILLISECONDS);
		return true;
	}

	/**
	 * Handles trade execution
	 */
	public void onTrade(double price, String aTicketId, boolean isBidAggressor, boolean isOtc, int size) {
		onTrade(price, aTicketId, isBidAggressor, isOtc, size, null, null);
	}

	/**
	 * Handles trade execution
	 */
	public void onTrade(double price, String aTicketId, boolean isBidAggressor, boolean isOtc, int size, String aggressorOrderId, String passiveOrderId) {
		synchronized (lock) {
			// The idle stop task may have shut the scheduler down, so a fresh one is created
			// before anything is scheduled.
			if (scheduler.isShutdown()) {
				scheduler = Executors.newScheduledThreadPool(1);
			}
			boolean isExecutionStart = getIsExecutionStartImpl(price, aTicketId, isBidAggressor, isOtc);
			TradeInfo tradeInfo = new TradeInfo(isOtc, isBidAggressor, isExecutionStart, false, aggressorOrderId, passiveOrderId);
			callback.onTrade(price, size, tradeInfo);
		}
	}

	@Override
	public void run() {
		synchronized (lock) {
			// cancel(true) interrupts a task that is already running but blocked on lock. The
			// interrupt makes it return instead of emitting a stale end marker.
			if (Thread.interrupted()) {
				return;
			}
			// End marker: size 0, carrying the last run's price, OTC flag and side.
			callback.onTrade(lastPrice, 0, new TradeInfo(lastIsOtc, lastIsBidAggressor, false, true));
			scheduleStopTask();
		}
	}

	private void scheduleStopTask() {
		scheduledStopFuture = scheduler.schedule(this::shutdownIfNotInterrupted, 5, TimeUnit.MINUTES);
	}

	/**
	 * The same interrupt check as run(), so a cancelled stop task does not shut down a scheduler
	 * that is in use again.
	 */
	private void shutdownIfNotInterrupted() {
		synchronized (lock) {
			if (Thread.interrupted()) {
				return;
			}
			scheduler.shutdown();
		}
	}
}
