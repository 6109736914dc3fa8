/*
 * Checks OrderLadderBuilder twice: once by capturing what its main method prints, and once by
 * building the ladder for a buy order directly through the static buildFor, getLevelCount,
 * getPrices and getQuantities.
 */
package trader.order;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import jclient.Order;

public class OrderLadderBuilderTest {

    @Test
    public void mainPrintsTheAscendingAndDescendingLadders() {
        // System.out is restored in finally so that a throwing main does not leave later tests
        // writing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            OrderLadderBuilder.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // \R splits on any line break; lines[3], which sits between the two ladder blocks, is not
        // checked.
        String[] lines = printed.toString().trim().split("\\R");
        assertEquals("8", lines[0]);
        assertEquals("20.0,19.9,19.8,19.7,19.6,19.5,19.4,19.3", lines[1]);
        assertEquals("300,100,100,100,0,0,0,0", lines[2]);
        assertEquals("6", lines[4]);
        assertEquals("20.1,20.2,20.3,20.4,20.5,20.6", lines[5]);
        assertEquals("100,100,100,100,0,0", lines[6]);
    }

    @Test
    public void aBuyOrderBuildsLevelsBelowItsPrice() {
        Order primary = new Order();
        primary.setSide('1');
        primary.setLimitPrice(10.0);
        primary.setQuantity(250);
        primary.getAttributes().setTotalQuantity(300);
        primary.getAttributes().setPrimaryLot(100);
        primary.getAttributes().setPriceStep(0.5);
        // The quantities sum to the order's 250, not the 300 total: two full lots of 100, then the
        // remaining 50, each level 0.5 below the previous one, starting at 10.0.
        OrderLadderBuilder builder = new OrderLadderBuilder(primary, null, new LadderAccess());
        OrderLadderBuilder.buildFor(builder);
        assertEquals(3, OrderLadderBuilder.getLevelCount(builder));
        assertEquals("10.0,9.5,9.0", OrderLadderBuilder.getPrices(builder).toString().replace(" ", ""));
        assertEquals("100,100,50", OrderLadderBuilder.getQuantities(builder).toString().replace(" ", ""));
    }
}
