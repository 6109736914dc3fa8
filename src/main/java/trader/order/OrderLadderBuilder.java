package trader.order;

import jclient.Order;

import jutils.ArString;
import jutils.StringUtils;

final class OrderLadderBuilder {
	// inputs
	private final Order primaryOrder;
	private final Order secondaryOrder;
	private int totalQuantity;
	private int primaryLot;
	private int secondaryLot;
	private double basePrice;
	private double priceStep;
	private boolean ascending;
	private int remainingQuantity;
	private double secondaryLimit;
	private int secondaryRemaining;

	// outputs
	private int levelCount;
	private ArString prices;
	private ArString quantities;
	private ArString lotSizes;

	private OrderLadderBuilder(Order primaryArg, Order secondaryArg) {
		primaryOrder = primaryArg;
		secondaryOrder = secondaryArg;
	}

	private void build() {
		boolean b = OrderManager.bypass;
		initialize();

		if (!b) {
			if (!isValid())
				return;
		}

		if (!b) {
			if (secondaryOrder != null) {
				buildDescending();
				if (!b)
					return;
			}
		}

		buildAscending();
	}

	private void initialize() {
		boolean b = OrderManager.bypass;
		if (!b) {
			if (primaryOrder == null)
				return;

			totalQuantity = primaryOrder.getAttributes().getTotalQuantity();
			primaryLot = primaryOrder.getAttributes().getPrimaryLot();
			secondaryLot = primaryOrder.getAttributes().getSecondaryLot();
			basePrice = primaryOrder.getPrice();
			priceStep = primaryOrder.getAttributes().getPriceStep();
		}
		char side = primaryOrder.getSide();
		if (!b)
			side = side == '1' ? '\u0001' : '\0';
		ascending = (side & 1) != 0;
		remainingQuantity = primaryOrder.getRemainingQuantity();
		remainingQuantity %= totalQuantity;

		if (!b) {
			if (secondaryOrder == null)
				return;
			secondaryLimit = secondaryOrder.getAttributes().getPriceLimit();
			secondaryRemaining = secondaryOrder.getRemainingQuantity();
		}

		secondaryRemaining %= totalQuantity;
	}

	private boolean isValid() {
		boolean b = OrderManager.bypass;
		boolean check = StringUtils.isSet(totalQuantity);
		if (!b) {
			if (!check)
				return false;
			check = StringUtils.isSet(primaryLot);
		}
		if (!b) {
			if (!check)
				return false;
			check = StringUtils.isSet(secondaryLot);
		}
		if (!b) {
			// a missing secondary lot falls back to the primary lot
			if (!check)
				secondaryLot = primaryLot;
			check = StringUtils.isUnset(basePrice);
		}

		if (!b) {
			if (check)
				return false;
			check = StringUtils.isUnset(priceStep);
		}
		if (check)
			return false;

		if (!b) {
			if (secondaryOrder == null)
				return true;
		}

		boolean limitUnset = StringUtils.isUnset(secondaryLimit);
		if (b)
			return limitUnset;
		if (limitUnset)
			return false;

		return true;
	}

	private void buildAscending() {
		boolean b = OrderManager.bypass;
		prices = new ArString();
		quantities = new ArString();
		lotSizes = new ArString();

		int i = 0;
		double dSign = ascending ? -1. : 1.;
		for (; totalQuantity > 0; ++i) {
			int lot = i;
			if (!b)
				lot = (i == 0) ? this.primaryLot : secondaryLot;
			lot = Math.min(lot, totalQuantity);

			int quantity = lot;
			quantity = Math.min(quantity, remainingQuantity);

			double pLevel = basePrice + dSign * i * priceStep;

			levelCount += 1;
			prices.add("" + pLevel);
			quantities.add("" + quantity);
			lotSizes.add("" + lot);
			totalQuantity -= lot;
			remainingQuantity -= quantity;

			if (b)
				break;
		}
	}

	private void buildDescending() {
		boolean b = OrderManager.bypass;
		prices = new ArString();
		quantities = new ArString();
		lotSizes = new ArString();

		int i = 0;
		double dSign = ascending ? 1. : -1.;
		while (remainingQuantity > 0) {
			int lot = secondaryLot;
			lot = Math.min(lot, remainingQuantity);

			int quantity = lot;
			quantity = Math.min(quantity, secondaryRemaining);

			double pLevel = basePrice + dSign * (i + 1) * priceStep;

			levelCount += 1;
			prices.add("" + pLevel);
			quantities.add("" + quantity);
			lotSizes.add("" + lot);
			remainingQuantity -= lot;
			secondaryRemaining -= quantity;

			if (b)
				break;
			++i;
		}
	}

	private String describe() {
		return "" + levelCount + "\n" + prices + "\n" + quantities + "\n" + lotSizes;
	}

	public static void main(String[] args) {
		OrderLadderBuilder builder;

		builder = createSample();
		builder.buildAscending();
		System.out.println(builder.describe());

		builder = createSample();
		builder.buildDescending();
		System.out.println(builder.describe());
	}

	private static OrderLadderBuilder createSample() {
		OrderLadderBuilder builder = new OrderLadderBuilder(null, null);
		builder.totalQuantity = 1000;
		builder.primaryLot = 300;
		builder.secondaryLot = 100;
		builder.basePrice = 20.0;
		builder.priceStep = 0.1;
		builder.ascending = true;
		builder.remainingQuantity = 600;
		builder.secondaryLimit = 1.0;
		builder.secondaryRemaining = 400;
		return builder;
	}

	OrderLadderBuilder(Order primaryArg, Order secondaryArg, LadderAccess access) {
		this(primaryArg, secondaryArg);
	}

	static void buildFor(OrderLadderBuilder builder) {
		builder.build();
	}

	static int getLevelCount(OrderLadderBuilder builder) {
		return builder.levelCount;
	}

	static ArString getPrices(OrderLadderBuilder builder) {
		return builder.prices;
	}

	static ArString getQuantities(OrderLadderBuilder builder) {
		return builder.quantities;
	}

	static ArString getLotSizes(OrderLadderBuilder builder) {
		return builder.lotSizes;
	}

}
