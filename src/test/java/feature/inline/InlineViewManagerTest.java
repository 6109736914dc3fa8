/*
 * Tests the inline views that the orders page shows under order rows. Orders go into the shared
 * order manager, which is cleared before each test. The OrdersPage is built afterward, and each
 * row's view comes from the page's view manager. The tests cover which view class each kind of
 * order gets, the Preview and Hide toolbar buttons, how a view follows later changes to its order,
 * row heights, field labels, toolbar width, selection and striping.
 */
package feature.inline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import feature.hedging.inline.HedgingInlineComponent;
import feature.pegtobench.inline.PegToBenchInlineComponent;
import feature.xmlalgo.inline.XmlAlgoInlineComponent;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;
import jclient.OrderEntry;

import jfix.FixOrderState;
import jfix.ItemType;

import jtable.basic.TableColors;

import trader.common.page.OrdersPage;

import veldaren.SwingWait;

public class InlineViewManagerTest {

  /**
   * Set by page() or taken from a shown frame; end disposes it, so every test must set it.
   */
  private OrdersPage page;

  /**
   * Builds an IBM order on NYSE for 100 at a limit of 150, where a null algo, benchmark or hedge
   * leaves that attribute unset, and adds it on the EDT.
   */
  private Order order(String algo, String benchmark, String hedge) throws Exception {
    Order order = new Order();
    order.setInstrument(new Instrument("IBM", ItemType.STOCK, "NYSE", "USD"));
    order.setQuantity(100);
    order.setLimitPrice(150);
    order.setAlgoStrategy(algo);
    order.setBenchmark(benchmark);
    order.setHedgeType(hedge);
    SwingWait.onEdt(() -> ClientContext.getInstance().getOrderManager().add(order));
    return order;
  }

  /**
   * Built on the EDT after the orders are added, so the page's model starts with their rows.
   */
  private OrdersPage page() throws Exception {
    SwingWait.onEdt(() -> page = new OrdersPage());
    return page;
  }

  /**
   * Compares each row's order by identity and returns -1 when no row holds it.
   */
  private int rowOf(Order order) {
    for (int i = 0; i < page.getModel().getRowCount(); i++) {
      if (page.getModel().getRowObject(i).getOrder() == order) {
        return i;
      }
    }
    return -1;
  }

  private JComponent viewOf(Order order) {
    OrderEntry row = page.getModel().getRowObject(rowOf(order));
    return page.getViewManager().getView(page.getModel(), row);
  }

  @Before
  public void start() throws Exception {
    // Clearing the orders keeps rows from earlier tests from shifting row indexes, such as the row
    // 0 expected below.
    SwingWait.onEdt(() -> ClientContext.getInstance().getOrderManager().getOrders().clear());
  }

  @After
  public void end() throws Exception {
    // Assumes the test set page; a test that never did would fail here.
    SwingWait.onEdt(() -> page.dispose());
  }

  @Test
  public void eachOrderGetsTheViewOfItsKind() throws Exception {
    Order algo = order("VWAP", null, null);
    Order pegged = order(null, "SPY", null);
    Order both = order("TWAP", "SPY", null);
    Order hedged = order(null, null, "Delta");
    Order plain = order(null, null, null);
    page();
    // Algo alone gives XmlAlgo, benchmark alone PegToBench, both PeggedAlgo, and hedge alone
    // Hedging; an order with none of them gets no view.
    assertTrue(viewOf(algo) instanceof XmlAlgoInlineComponent);
    assertTrue(viewOf(pegged) instanceof PegToBenchInlineComponent);
    assertTrue(viewOf(both) instanceof PeggedAlgoInlineComponent);
    assertTrue(viewOf(hedged) instanceof HedgingInlineComponent);
    assertNull(viewOf(plain));
  }

  @Test
  public void toolbarPreviewsNewOrdersHidesAndTheModelFollowsTheOrder() throws Exception {
    Order algo = order("VWAP", null, null);
    page();
    InlineComponent view = (InlineComponent) viewOf(algo);
    // Editing the last column activates the row's view, which is expected to make the toolbar
    // holding Preview visible.
    SwingWait.onEdt(() -> page.getTable().editCellAt(rowOf(algo), page.getModel().getColumnCount() - 1));
    assertTrue(SwingWait.waitFor(() -> SwingWait.find(view, "Preview").getParent().isVisible()));
    SwingWait.onEdt(() -> SwingWait.click(view, "Preview"));
    assertEquals(algo, page.getLastPreviewed());

    // The same order object is changed to TWAP and NEW and added again; the test expects its view
    // to hide Preview and list TWAP.
    algo.setAlgoStrategy("TWAP");
    algo.setState(FixOrderState.NEW);
    SwingWait.onEdt(() -> ClientContext.getInstance().getOrderManager().add(algo));
    assertTrue(SwingWait.waitFor(() -> !SwingWait.find(view, "Preview").getParent().isVisible()));
    assertTrue(SwingWait.waitFor(() -> view.getList().getItems().stream()
        .anyMatch(item -> ((AttributeItem) item).getText().contains("TWAP"))));

    Order other = order("VWAP", null, null);
    SwingWait.onEdt(() -> page.refresh());
    // Waits until the new row's view gives it a height above the plain 20, then keeps that height
    // to compare after hiding.
    assertTrue(SwingWait.waitFor(() -> page.getTable().getRowHeight(rowOf(other)) > 20));
    int otherHeight = page.getTable().getRowHeight(rowOf(other));
    // Hide marks the row's view hidden in the model and shrinks only that row back to 20.
    SwingWait.onEdt(() -> SwingWait.click(view, "Hide"));
    assertTrue(page.getModel().isViewHidden(page.getModel().getRowObject(rowOf(algo))));
    assertTrue(SwingWait.waitFor(() -> page.getTable().getRowHeight(rowOf(algo)) == 20));
    assertEquals("the other rows keep their heights", otherHeight, page.getTable().getRowHeight(rowOf(other)));
  }

  @Test
  public void theViewsNameTheirFieldsShowThePegAndKeepTheirToolbarInTheDefaultWidth() throws Exception {
    Order pegged = order("VWAP", "AAPL", null);
    // Opening through the action places the page in a real frame, so the toolbar is measured at
    // the page's default width.
    SwingWait.onEdt(() -> new trader.common.page.ShowOrdersPageAction().perform(ClientContext.getInstance(), null));
    javax.swing.JFrame frame = SwingWait.waitFor(() -> SwingWait.showing(javax.swing.JFrame.class));
    page = SwingWait.find(frame.getContentPane(), OrdersPage.class);
    InlineComponent view = (InlineComponent) viewOf(pegged);
    String items = view.getList().getItems().stream().map(item -> ((AttributeItem) item).getText())
        .collect(java.util.stream.Collectors.joining(", "));
    // The fields are expected in this order, with the stock reference price as any number with two
    // decimals.
    assertTrue(items, items.matches("State: N, Side: BUY, Exchange: NYSE, Strategy: VWAP, Stock ref price: \\d+\\.\\d\\d, .*"));
    assertTrue(items, items.endsWith("Pegged change amount: 0.01, Reference change amount: 0.01"));
    SwingWait.onEdt(() -> page.getTable().editCellAt(rowOf(pegged), page.getModel().getColumnCount() - 1));
    SwingWait.onEdt(() -> frame.validate());
    java.awt.Component hide = SwingWait.find(view, "Hide");
    // Converts the Hide button's right edge into table coordinates, which must not pass the
    // table's visible width.
    int right = javax.swing.SwingUtilities.convertPoint(hide, hide.getWidth(), 0, page.getTable()).x;
    assertTrue("Hide ends at " + right, right <= page.getTable().getVisibleRect().width);
  }

  @Test
  public void activatingAViewSelectsItsRowAndOddRowsAreStriped() throws Exception {
    Order first = order("VWAP", null, null);
    Order second = order("TWAP", null, null);
    page();
    InlineComponent firstView = (InlineComponent) viewOf(first);
    InlineComponent secondView = (InlineComponent) viewOf(second);
    // Clearing the selection first means a selected row afterward can only come from activating
    // the view.
    SwingWait.onEdt(() -> page.getTable().clearSelection());
    int row = rowOf(first);
    SwingWait.onEdt(() -> page.getTable().editCellAt(row, page.getModel().getColumnCount() - 1));
    assertTrue(SwingWait.waitFor(() -> page.getTable().getSelectedRow() == row));
    // The first order sits in row 0, so the second is in odd row 1 and gets the stripe color.
    assertEquals(0, row);
    assertEquals(TableColors.STRIPE_COLOR, secondView.getBackground());
  }
}
