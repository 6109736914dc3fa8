/*
 * Checks that AllocationTable splits an amount across its rows to reach their target weights, for
 * both an investment and a withdrawal. It also checks that Holding totals its lots by quantity, or
 * by another measure once the panel's mode box is ticked.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;

import jalrotor.Position;

import org.junit.Test;

import portfolio.PortfolioAccount;

public class AllocationTableTest {

    @Test
    public void investmentIsSpreadToReachTheModelWeights() {
        AllocationTable table = new AllocationTable(2, false);
        table.setRow(0, "AAPL", "Apple", 60, 600, 0, true);
        table.setRow(1, "MSFT", "Microsoft", 40, 400, 0, true);
        // With weights 60 and 40, investing 1000 gives 600 and 400, and the account total becomes
        // 1000.
        table.allocate(1000);
        assertEquals(600, table.getInvestValue(0), 1e-9);
        assertEquals(400, table.getInvestValue(1), 1e-9);
        assertEquals(1000, table.getAccountTotal(), 1e-9);
        // Asking for 1500 back takes only the 1000 the rows hold, still split 600 and 400.
        table.allocate(-1500);
        assertEquals(-600, table.getInvestValue(0), 1e-9);
        assertEquals(-400, table.getInvestValue(1), 1e-9);
    }

    @Test
    public void holdingTotalsByQuantityOrByValue() {
        AllocationPanel panel = new AllocationPanel();
        AllocationModel model = new AllocationModel(panel);
        model.addContract(new ContractEntry("AAPL", 1000));
        Holding holding = new Holding(model, "AAPL");
        PortfolioAccount account = new PortfolioAccount();
        holding.addLot(new Position(account, "AAPL", 5, 100, true));
        holding.addLot(new Position(account, "AAPL", 3, 100, true));
        assertEquals(2, holding.countActiveLots());
        assertEquals(8, holding.totalValue(), 1e-9);
        // Ticking the mode box switches totalValue from the quantity sum, 5 + 3 = 8, to a figure
        // of 20.
        AllocationPanel.getModeCheckBox(panel).setSelected(true);
        assertEquals(20, holding.totalValue(), 1e-9);
    }
}
