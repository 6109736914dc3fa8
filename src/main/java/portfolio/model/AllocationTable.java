/*
 * Splits a cash amount to invest (positive) or divest (negative) across rows so the account moves
 * toward target weights. Callers fill rows with setRow and then call allocate. allocate derives
 * model and account weights and takes desired weights either from the given targets (rebalance) or
 * from the model weights. It then computes each row's gap to target, keeps only gaps pointing the
 * same way as the amount, and scales those to the amount. Each helper writes the flagged-row sum
 * into the extra slot and later steps read totals from that slot, so the order of steps matters.
 */
package portfolio.model;

import java.util.Formatter;

import jutils.StringUtils;

/**
 * Per-security allocation table with model, account, desired and invest amounts;
 * the last row of every column holds the total of the counted rows.
 **/
class AllocationTable {


    /**
     * When true, the desired weights passed through setRow are normalized and used; when false
     * they are overwritten with the model weights.
     */
    private final boolean rebalance;
    private final double[] desiredAmounts;
    private final double[] investAmounts;
    private final double[] investPlan;
    private final double[] investValues;
    private final double[] desiredWeights;
    private final Object[] labels;
    private final Object[] descriptions;
    private final boolean[] flags;

    private final double[] modelAmounts;
    private final double[] modelWeights;
    private final double[] accountAmounts;
    private final double[] accountWeights;
    private final static String header = buildHeader();

    /**
     * Each array has one slot per row plus a total slot at index size.
     */
    public AllocationTable(int size, boolean rebalance) {
        this.rebalance = rebalance;

        modelAmounts = new double[size + 1];
        modelWeights = new double[size + 1];
        accountAmounts = new double[size + 1];
        accountWeights = new double[size + 1];
        desiredAmounts = new double[size + 1];
        investAmounts = new double[size + 1];
        investPlan = new double[size + 1];
        investValues = new double[size + 1];
        desiredWeights = new double[size + 1];
        flags = new boolean[size + 1];
        labels = new Object[size + 1];
        labels[size] = "Total";
        descriptions = new String[size + 1];
        descriptions[size] = "";
    }

    /**
     * The desiredAmount argument is stored as a desired weight; rows with count false are kept and
     * printed but left out of every total.
     */
    public void setRow(int idx, Object stock, String desc, double amount, double accountAmount, double desiredAmount,
            boolean count) {
        labels[idx] = stock;
        descriptions[idx] = desc;
        modelAmounts[idx] = amount;
        accountAmounts[idx] = accountAmount;
        desiredWeights[idx] = desiredAmount;
        flags[idx] = count;
    }

    public void allocate(double amount) {

        // Fills the total slot that divideByTotal uses as its divisor; a zero total turns the
        // weights into Infinity or NaN.
        sumFlagged(modelAmounts);
        divideByTotal(modelWeights, modelAmounts);
        if (rebalance) {
            normalize(desiredWeights);
        } else {
            copyInto(desiredWeights, modelWeights);
        }

        double accountTotal = sumFlagged(accountAmounts);
        divideByTotal(accountWeights, accountAmounts);
        // Example: account total 100 and amount -150 is clamped to -100, so everything is divested
        // and the target total becomes 0.
        if (amount < 0 && amount < -accountTotal) {
            StringUtils.logf(
                    "divest %s is more than account total %s, set divest to account total", -amount, accountTotal);
            amount = -accountTotal;
        }
        // After the clamp this holds only for a negative account total, and allocate then returns
        // leaving the desired, invest and value columns as they were.
        if (accountTotal + amount < 0) {
            StringUtils.logf(" account total %s is less than zero", accountTotal + amount);
            return;
        }

        // desiredAmt[i] = desiredWeight[i] * (accountTotal + amount)
        scaleInto(desiredAmounts, desiredWeights, accountTotal + amount);

        // Positive entries are shortfalls to buy and negative ones are excess to sell.
        subtractInto(investAmounts, desiredAmounts, accountAmounts);

        computeInvestPlan(amount);

        final int investIdx = investPlan.length - 1;
        // Positive when the amount and the plan total have the same sign; each planned row is then
        // scaled so the values sum to the amount. Example: account 50/50, model 60/40, amount 20
        // gives desired 72/48, gaps 22/-2, plan 22/0, values 20/0.
        final double plannedAmount = amount * totalOf(investPlan);

        if (plannedAmount > 0) {
            scaleInto(investValues, investPlan, amount / totalOf(investPlan));
        } else {
            // The plan rows are copied as they are, and the last data row absorbs the difference
            // between the amount and the plan total.
            StringUtils.warn("Warning: uncertain investment amounts");
            System.arraycopy(investPlan, 0, investValues, 0, investIdx);
            investValues[investIdx - 1] += (amount - totalOf(investPlan));
            sumFlagged(investValues);
        }
    }

    /**
     * Recomputed from the rows on each call, unlike getModelTotal, which returns the stored slot
     * and stays 0 until allocate has run.
     */
    public double getAccountTotal() {
        return sumFlagged(accountAmounts);
    }

    public double getModelTotal() {
        return totalOf(modelAmounts);
    }

    private double totalOf(double[] amounts) {
        return amounts[amounts.length - 1];
    }

    public double getInvestValue(int idx) {
        return investValues[idx];
    }

    public Object getLabel(int idx) {
        return labels[idx];
    }

    /**
     * Only rows flagged in setRow contribute; the sum is stored in the total slot and also
     * returned.
     */
    private double sumFlagged(double[] amounts) {
        double total = 0.0;
        final int showIdx = amounts.length - 1;
        for (int i = 0; i < showIdx; i++) {
            if (flags[i]) {
                total += amounts[i];
            }
        }
        amounts[showIdx] = total;
        return total;
    }

    /**
     * For a buy, a row keeps its gap when holding and gap do not have opposite signs; for a sell,
     * only held rows whose gap opposes the holding are kept. With amount 0 no row is chosen, and
     * rows not chosen keep their earlier value, 0 on a fresh table.
     */
    private void computeInvestPlan(double amount) {
        final int size = accountAmounts.length - 1;
        for (int i = 0; i < size; i++) {
            boolean buy = amount > 0;
            boolean sell = amount < 0;
            double account = accountAmounts[i];
            double invest = investAmounts[i];

            if ((buy && (account * invest) >= 0)
                    || (sell && account != 0 && ((account * invest) < 0))) {
                investPlan[i] = investAmounts[i];
            }
        }
        sumFlagged(investPlan);
    }

    private void subtractInto(double[] result, double[] x, double[] y) {
        final int size = x.length - 1;
        for (int i = 0; i < size; i++) {
            result[i] = x[i] - y[i];
        }
        sumFlagged(result);
    }

    /**
     * Expects the total slot of x to be filled already; the result's own total is then recomputed
     * from the flagged quotients.
     */
    private void divideByTotal(double[] result, double[] x) {
        final int size = x.length - 1;
        final double total = x[size];
        for (int i = 0; i < size; i++) {
            result[i] = x[i] / total;
        }
        sumFlagged(result);
    }

    /**
     * Ignores flags: it zeroes rows still holding the Double.MAX_VALUE marker, sums every row but
     * the last, and gives the last row the remainder up to 1. With rows 0.5, 0.3 and anything, the
     * last becomes 0.2 and the total slot 1.0.
     */
    private void normalize(double[] result) {
        final int size = result.length - 1;
        double total = 0.0;
        for (int i = 0; i <= size - 2; i++) {
            if (result[i] == Double.MAX_VALUE) {
                result[i] = 0.0;
            }
            total += result[i];
        }
        result[size - 1] = 1.0 - total;
        result[size] = 1.0;
    }

    /**
     * Copies the total slot as well, so the desired weights take over the model weights' total.
     */
    private void copyInto(double[] result, double[] x) {
        for (int i = 0, size = result.length - 1; i <= size; i++) {
            result[i] = x[i];
        }
    }

    private void scaleInto(double[] result, double[] x, double a) {
        final int size = x.length - 1;
        for (int i = 0; i < size; i++) {
            result[i] = x[i] * a;
        }
        sumFlagged(result);
    }

    @Override
    public String toString() {

        // n counts the total row too, so totals print last under the header.
        int n = investPlan.length;
        StringBuilder b = new StringBuilder(2 + (n + 1) * header.length());
        b.append(header);

        Formatter f = new Formatter(b);
        for (int i = 0; i < n; i++) {
            formatRow(f, i);
        }
        return b.toString();
    }

    private void formatRow(Formatter f, int i) {
        f.format(" %12.12s", labels[i]);
        f.format(" %12.12s", descriptions[i]);
        f.format(" %5.5s", flags[i]);
        f.format(" %12.2f", modelAmounts[i]);
        f.format(" %9.2f%%", 100 * modelWeights[i]);
        f.format(" %9.2f%%", 100 * desiredWeights[i]);
        f.format(" %12.2f", accountAmounts[i]);
        f.format(" %9.2f%%", 100 * accountWeights[i]);
        f.format(" %12.2f", desiredAmounts[i]);
        f.format(" %12.2f", investAmounts[i]);
        f.format(" %12.2f", investPlan[i]);
        f.format(" %12.2f\n", investValues[i]);
    }

    /**
     * Built once when the class loads; toString puts it above the rows.
     */
    private static String buildHeader() {
        StringBuilder b = new StringBuilder(256);
        Formatter f = new Formatter(b);
        f.format(" %12.12s", "Conid");
        f.format(" %12.12s", "Name");
        f.format(" %5.5s", "Count");
        f.format(" %12.12s", "ModelAmt");
        f.format(" %10.10s", "ModelPct");
        f.format(" %12.12s", "DesModelPct");
        f.format(" %12.12s", "AcctAmt");
        f.format(" %10.10s", "AcctPct");
        f.format(" %12.12s", "DesiredAmt");
        f.format(" %12.12s", "DesiredInv");
        f.format(" %12.12s", "InvestPlan");
        f.format(" %12.12s\n", "InvestValue");
        return b.toString();
    }

}
