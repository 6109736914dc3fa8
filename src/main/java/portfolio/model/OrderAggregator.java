/*
 * Collects orders grouped by instrument, then on aggregate nets them per instrument and turns each
 * group into transmitted leader orders plus transfer requests. Within each account, opposite-side
 * orders are crossed, first per sub-account and then across the account, with a transfer recorded
 * when the crossed accounts differ. Each sub-account's remainder can then be merged and offset
 * against the currency positions map. Orders of one sub-account and side become one leader order
 * carrying allocations. The aggregated flag sets the call order: insertOrders before aggregate,
 * and commitOrders only after it.
 */
package portfolio.model;

import ia.PositionKey;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;

import jcolumn.style.StyleDecoratedRenderer;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import jfix.ItemType;
import jfix.Sides;
import jfix.TransferRequest;

import jutils.StringUtils;

class OrderAggregator {
    /**
     * Supplies the instance number used in logs and transfers, and the price for each instrument
     * through getAmount.
     */
    private final InvestmentPlanner context;
    /**
     * Set once aggregate has run. It then blocks further inserts and repeated aggregation, and
     * commitOrders needs it.
     */
    private boolean aggregated;
    private final GroupedOrders<Instrument, Order> orderGroups;
    /**
     * Leader orders built by transmitGroup, read by other classes through transmittedOrdersOf.
     */
    private final ArrayList<Order> transmittedOrders;
    /**
     * Filled by addTransfer during aggregation and submitted by commitOrders.
     */
    private final ArrayList<TransferRequest> transfers;
    private static final OrderKeyExtractor<Instrument> contractGrouper;
    private static final OrderKeyExtractor<Character> sideGrouper;
    private static final OrderKeyExtractor<String> accountGrouper;
    private static final OrderKeyExtractor<String> secondaryGrouper;

    static {
        ContractKey contractKey = new ContractKey();
        contractGrouper = contractKey;
        SideKey sideKey = new SideKey();
        sideGrouper = sideKey;
        AccountKey accountKey = new AccountKey();
        accountGrouper = accountKey;
        SubAccountKey subAccountKey = new SubAccountKey();
        secondaryGrouper = subAccountKey;
    }

    public boolean isAggregated() {
        return this.aggregated;
    }

    private static String describeContract(Instrument contract) {
        String textContractDesc = StyleDecoratedRenderer.getTextContractDesc(contract);
        return textContractDesc;
    }

    /**
     * When enabled, addTransfer skips its extra cash transfer for currency instruments.
     */
    private static boolean canTransfer() {
        return ClientContext.getInstance().getModelSettings().isTransferEnabled();
    }

    public OrderAggregator(InvestmentPlanner context) {
        this.orderGroups = new GroupedOrders<>(contractGrouper);
        this.transmittedOrders = new ArrayList<>();
        this.transfers = new TransferList(this);
        this.context = context;
    }

    public void insertOrders(List<Order> orders) {
        boolean guard = InvestmentPlanner.sentinel != 0;
        if (!guard) {
            // Groups are already netted and transmitted, so a late order would never be processed.
            if (this.aggregated) {
                StringUtils.log("Error: unable to insert order after aggregated");
                return;
            }
            StringUtils.log(" insert order " + orders.size());
        }
        this.orderGroups.addAll(orders);
    }

    public void commitOrders(ModelsInvestmentInstance.ActionType action) {
        boolean guard = InvestmentPlanner.sentinel != 0;
        if (!guard) {
            if (!this.aggregated) {
                StringUtils.log("Unable to commit orders before aggregate");
                return;
            }
            // A Cancel action submits no transfers but still schedules the commit task.
            if (action != ModelsInvestmentInstance.ActionType.Cancel) {
                StringUtils.debug(" m_transfers size is " + this.transfers.size());
                ClientContext session = ClientContext.getInstance();
                Iterator<TransferRequest> it = this.transfers.iterator();
                while (it.hasNext()) {
                    TransferRequest trans = it.next();
                    session.submitTransfer(trans);
                }
            }
            // Scheduled with invokeLater, so it runs after every transfer above has been handed to
            // the session.
            StringUtils.invokeLater(new CommitTask(this, action));
        }
    }

    public void aggregate(Map<PositionKey, Integer> currencyPosition) {
        boolean guard = InvestmentPlanner.sentinel != 0;
        if (!guard) {
            if (this.aggregated) {
                return;
            }
        }
        // Each group holds orders for a single instrument, keyed by contractGrouper.
        for (List<Order> group : this.orderGroups.groups()) {
            allocateGroup(group, currencyPosition);
            if (guard) {
                return;
            }
        }
        // Aggregation is marked done before the data request task is scheduled.
        this.aggregated = true;
        StringUtils.invokeLater(new DataRequestTask(this));
    }

    private void allocateGroup(List<Order> orders, Map<PositionKey, Integer> currencyPositionMap) {
        Iterator accountIt = GroupedOrders.group(orders, accountGrouper).iterator();
        while (accountIt.hasNext()) {
            List<Order> sameAccountOrders = (List<Order>) accountIt.next();
            // A single order has nothing to cross against.
            if (sameAccountOrders.size() > 1) {
                // cross within each sub-account first, then across the whole account
                Iterator subIt = GroupedOrders.group(sameAccountOrders, secondaryGrouper).iterator();
                while (subIt.hasNext()) {
                    List<Order> orderBySub = (List<Order>) subIt.next();
                    crossOrders(orderBySub);
                }
                crossOrders(sameAccountOrders);
            }
            // Merging and offsetting run only when there are currency positions to offset.
            if (!currencyPositionMap.isEmpty()) {
                Iterator subIt = GroupedOrders.group(sameAccountOrders, secondaryGrouper).iterator();
                while (subIt.hasNext()) {
                    List<Order> orderBySub2 = (List<Order>) subIt.next();
                    consolidate(orderBySub2, currencyPositionMap);
                }
            }
        }
        // Transmission groups the instrument's orders by sub-account and then side across all
        // accounts, so each leader has one sub-account and one side.
        Iterator groupIt = GroupedOrders.group(orders, secondaryGrouper).iterator();
        while (groupIt.hasNext()) {
            List<Order> group = (List<Order>) groupIt.next();
            Iterator sideIt = GroupedOrders.group(group, sideGrouper).iterator();
            while (sideIt.hasNext()) {
                List<Order> sideOrders = (List<Order>) sideIt.next();
                transmitGroup(sideOrders);
            }
        }
    }

    /**
     * Adds every later nonzero quantity into the first nonzero order and zeroes the rest. For
     * example, quantities 3, 0 and 5 become 8, 0 and 0. The leader is then offset against the
     * position map.
     */
    private void consolidate(List<Order> group, Map<PositionKey, Integer> currencyPositionMap) {
        Order leade = null;
        for (Order order : group) {
            if (order.getQuantity() == 0) {
                continue;
            }
            if (leade == null) {
                leade = order;
                continue;
            }
            leade.setQuantity(leade.getQuantity() + order.getQuantity());
            order.setQuantity(0);
        }
        applyOffset(leade, currencyPositionMap);
    }

    /**
     * Reduces the leader by the part of the position it closes, keyed by contract id and account
     * code. With side '1' and quantity 100 against position 60, 60 is taken and the entry is
     * removed. With side '2' and quantity 50 against position -80, 50 is taken and -30 is stored.
     */
    private void applyOffset(Order leade, Map<PositionKey, Integer> currencyPositionMap) {
        boolean guard = InvestmentPlanner.sentinel != 0;
        if (!guard && leade == null) {
            return;
        }
        if (!guard && leade.getQuantity() == 0) {
            return;
        }
        String account = getAccountCode(leade);
        PositionKey curr = new PositionKey(leade.getInstrument().getContractId(), account);
        Integer position = currencyPositionMap.get(curr);
        if (position == null) {
            return;
        }
        int side = 0;
        if (!guard) {
            if (leade.getSide() == '1') {
                side = position > 0 ? Math.min(leade.getQuantity(), position.intValue()) : 0;
            } else if (leade.getSide() == '2') {
                side = position < 0 ? Math.min(leade.getQuantity(), -position.intValue()) : 0;
            }
            if (side == 0) {
                return;
            }
        }
        reduceQuantity(leade, side);
        boolean primary = leade.getAccount().isPrimary();
        // For a non-primary account, the offset part is recorded as a transfer between "Core" and
        // the order's sub-account.
        if (!guard && !primary) {
            addTransfer(account, leade.getSide(), side, "Core", leade.getAccount().getSubAccount(), leade.getInstrument());
        }
        int offset = leade.getSide() == '1' ? -side : side;
        int value = position.intValue() + offset;
        if (!guard) {
            if (value != 0) {
                // A position that reaches zero is removed rather than stored as 0.
                currencyPositionMap.put(curr, Integer.valueOf(value));
            } else {
                currencyPositionMap.remove(curr);
            }
        }
    }

    /**
     * Crosses each order against the last pending order of the opposite side until either quantity
     * runs out. For example, buy 100 (A), sell 30 (B), sell 90 (C): B crosses 30 and A keeps 70. C
     * crosses 70, A is removed, and C is left with 20 pending.
     */
    private void crossOrders(List<Order> list) {
        if (list.size() < 2) {
            return;
        }
        // pending orders of one side; an opposite-side order is crossed against the last of them
        ArrayList<Order> crossed = new ArrayList<>(list.size());
        for (Order order : list) {
            while (order.getQuantity() != 0) {
                if (crossed.isEmpty()) {
                    crossed.add(order);
                    break;
                }
                int last = crossed.size() - 1;
                Order order1 = crossed.get(last);
                if (order1.getSide() == order.getSide()) {
                    crossed.add(order);
                    break;
                }
                int crossQuantity = Math.min(order1.getQuantity(), order.getQuantity());
                // Logged only; for 100 against 30, 30 is crossed and 70 leaves.
                int leaves = Math.max(order1.getQuantity(), order.getQuantity()) - crossQuantity;
                Object[] objArr = {Integer.valueOf(this.context.getInstanceNumber()), describeContract(order.getInstrument()), order.getAccount(), Sides.sideCode(order.getSide()), Integer.valueOf(order.getQuantity()), order1.getAccount(), Sides.sideCode(order1.getSide()), Integer.valueOf(order1.getQuantity()), getAccountCode(order), Integer.valueOf(crossQuantity), Integer.valueOf(leaves), Double.valueOf(this.context.getAmount(order.getInstrument()))};
                StringUtils.info(String.format("I%d %s [%s %-4.4s %d] [%s %-4.4s %d] for account %s cross %d leave %d at prices %.2f", objArr));
                // Crossing between different account specs moves the crossed quantity through a
                // transfer between their sub-accounts.
                if (!order.getAccount().equals(order1.getAccount())) {
                    addTransfer(getAccountCode(order), order.getSide(), crossQuantity, getSubAccount(order1), getSubAccount(order), order.getInstrument());
                }
                reduceQuantity(order1, crossQuantity);
                reduceQuantity(order, crossQuantity);
                if (order1.getQuantity() == 0) {
                    // A filled pending order is dropped so the next crossing uses the one before
                    // it.
                    crossed.remove(last);
                }
            }
        }
    }

    /**
     * Records a position transfer at the context price. The accounts and side are swapped when
     * account3 is "Core", or when account2 is not "Core" and the side is 50 ('2'). For a currency
     * instrument, and only when transfers are disabled, a cash transfer of quant × price ×
     * multiplier follows, such as 1000 × 1.1 × 1 = 1100.
     */
    private void addTransfer(String account1, char side1, int quant, String account2, String account3, Instrument contract) {
        int what = side1;
        double price = this.context.getAmount(contract);
        // reverse the accounts and the side when account3 is Core, or when account2 is not Core and the side is '2'
        if (account3.equals("Core") || (!account2.equals("Core") && what == 50)) {
            what = Sides.opposite((char) what);
            String swapped = account2;
            account2 = account3;
            account3 = swapped;
        }
        this.transfers.add(new TransferRequest(account1, account3, account2, contract, quant, price, Sides.sideCode((char) what), this.context.getInstanceNumber()));
        boolean isCurrency = contract.getItemType().isCurrency();
        if (!isCurrency) {
            return;
        }
        if (canTransfer()) {
            return;
        }
        boolean baseCurrency = contract.getItemType() == ItemType.FOREX
                && StringUtils.isEqual(contract.getCurrency(), ClientContext.getInstance().getTraderConfig().getBaseCurrency());
        // A FOREX contract priced in the base currency moves its symbol; any other contract moves
        // its currency.
        String text = baseCurrency ? contract.getSymbol() : contract.getCurrency();
        boolean isSell = what == 50;
        // The cash leg is reversed when exactly one of "sell" and "base currency" holds.
        if (isSell ^ baseCurrency) {
            this.transfers.add(new TransferRequest(account1, account3, account2, text, quant * price * contract.getMultiplier(), this.context.getInstanceNumber()));
            return;
        }
        this.transfers.add(new TransferRequest(account1, account2, account3, text, quant * price * contract.getMultiplier(), this.context.getInstanceNumber()));
    }

    /**
     * A group account resolves to the account of its first allocation; otherwise the account's own
     * code is used.
     */
    private static String getAccountCode(Order order) {
        boolean guard = InvestmentPlanner.sentinel != 0;
        AccountSpec primary = order.getAccount();
        if (!guard) {
            if (primary.isGroup()) {
                return ((Allocation) order.getAllocationProfile().getAllocations().get(0)).getAccount();
            }
            primary = order.getAccount();
        }
        return primary.getCode();
    }

    /**
     * A missing sub-account is treated as "Core".
     */
    private static String getSubAccount(Order order) {
        boolean guard = InvestmentPlanner.sentinel != 0;
        AccountSpec secondary = order.getAccount();
        if (!guard) {
            if (secondary.getSubAccount() == null) {
                return "Core";
            }
            secondary = order.getAccount();
        }
        return secondary.getSubAccount();
    }

    /**
     * The first allocation is reduced by the same amount, keeping it in step with the order
     * quantity.
     */
    private static Order reduceQuantity(Order order, int reduce) {
        order.setQuantity(order.getQuantity() - reduce);
        boolean guard = InvestmentPlanner.sentinel != 0;
        if (!guard) {
            if (order.getAllocationProfile() != null) {
                Allocation allocation = (Allocation) order.getAllocationProfile().getAllocations().get(0);
                allocation.setQuantity(allocation.getQuantity() - reduce);
            }
            return order;
        }
        return order;
    }

    /**
     * Without a profile, a fresh allocation is made for the account code and the current quantity;
     * otherwise the first existing allocation is returned.
     */
    private static Allocation getOrCreateAllocation(Order order) {
        boolean guard = InvestmentPlanner.sentinel != 0;
        Object value = order.getAllocationProfile();
        if (!guard) {
            if (value == null) {
                return new Allocation(order.getAccount().getCode(), order.getQuantity());
            }
            value = order.getAllocationProfile().getAllocations().get(0);
        }
        return (Allocation) value;
    }

    /**
     * The first nonzero order becomes the leader and absorbs every later nonzero quantity. Each
     * absorbed order adds its allocation once the leader has a profile. A leader without a profile
     * switches to the group account, keeping its sub-account, only when an order's account code
     * differs. Orders with the same code just add quantity.
     */
    private void transmitGroup(List<Order> orders) {
        Order leade = null;
        for (Order order1 : orders) {
            if (order1.getQuantity() == 0) {
                continue;
            }
            if (leade == null) {
                leade = order1;
                continue;
            }
            if (leade.getAllocationProfile() != null) {
                leade.getAllocationProfile().getAllocations().addAllocation(getOrCreateAllocation(order1));
            } else {
                boolean equals = StringUtils.isEqual(leade.getAccount().getCode(), order1.getAccount().getCode());
                if (!equals) {
                    // different accounts: switch the leader to the group account (of the same sub-account) with an
                    // allocation per order
                    AllocationProfile override = new AllocationProfile(null, getOrCreateAllocation(leade), 3);
                    leade.setAccount(new AccountSpec(ClientContext.getInstance().getTraderConfig().getGroupAccount(),
                            leade.getAccount().getSubAccount()));
                    leade.setAllocationProfile(override);
                    leade.getAllocationProfile().getAllocations().addAllocation(getOrCreateAllocation(order1));
                }
            }
            leade.setQuantity(leade.getQuantity() + order1.getQuantity());
        }
        // When every order has zero quantity, nothing is transmitted.
        if (leade == null) {
            return;
        }
        if (leade.getAllocationProfile() != null) {
            // Spreads the merged quantity over the allocations using the instrument's allocation
            // mode.
            leade.applyAllocation(leade.getAllocationProfile(), false, leade.getInstrument().getAllocationMode());
        }
        StringUtils.info("I" + this.context.getInstanceNumber() + " transmit order: " + describeOrder(leade));
        this.transmittedOrders.add(leade);
    }

    private static String describeOrder(Order order) {
        String sep = " ";
        return order.getOrderType().getName() + sep + "ec=" + describeContract(order.getInstrument()) + sep + "side=" + Sides.sideName(order.getSide()) + sep + "qty=" + order.getQuantity() + sep + "acct=" + order.getAccount();
    }

    /**
     * Package accessors let other classes in the package read the aggregator's context and results
     * and reuse the account rules.
     */
    static InvestmentPlanner contextOf(OrderAggregator aggregator) {
        InvestmentPlanner planner = aggregator.context;
        return planner;
    }

    static ArrayList transmittedOrdersOf(OrderAggregator aggregator) {
        ArrayList<Order> arrayList = aggregator.transmittedOrders;
        return arrayList;
    }

    static String accountCodeOf(Order order) {
        String accountCode = getAccountCode(order);
        return accountCode;
    }

    static String subAccountOf(Order order) {
        String subAccount = getSubAccount(order);
        return subAccount;
    }
}
