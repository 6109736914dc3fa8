/*
 * Caches one inline view per order, picking the view type from which of the hedging, XML algo and
 * peg-to-bench checks apply to the row. getView only returns the cached view, while getUpdatedView
 * may build, replace or drop it. Row removal and destroyView call destroy, and font changes reach
 * every cached view.
 */
package feature.inline;

import feature.hedging.inline.HedgingInlineComponent;
import feature.pegtobench.inline.PegToBenchInlineComponent;
import feature.xmlalgo.inline.XmlAlgoInlineComponent;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import jclient.Order;
import jclient.OrderEntry;

import jtable.basic.RowCell;
import jtable.inline.InlineViewProvider;
import jtable.jtsrow.Row;
import jtable.layout.InlineColumn;

/**
 * Creates and holds the inline views of order rows.
 */
public class InlineViewManager extends InlineViewProvider {

  /**
   * Keyed by the Order object, so lookups follow Order's equals and hashCode.
   */
  private final Map<Order, InlineView> components =
      new HashMap<Order, InlineView>();

  public InlineViewManager() {}

  public JComponent getView(RowCell<OrderEntry> column, OrderEntry row) {
    return lookupComponent(column, row, false);
  }

  public JComponent getUpdatedView(RowCell<OrderEntry> column,
      OrderEntry row) {
    return lookupComponent(column, row, true);
  }

  /**
   * Searches for a matching component. If one does not exist, it creates one.
   */
  private JComponent lookupComponent(RowCell<OrderEntry> column,
      OrderEntry row, boolean rebuild) {
    InlineView component = null;

    // Non-inline columns, null rows and rows without an order get null.
    if (row != null && column instanceof InlineColumn) {
      Order order = row.getOrder();
      if (order != null) {
        component = components.get(order);

        // Without rebuild needsRebuild is false, so getView never creates a view and returns null
        // if none is cached.
        if (needsRebuild(rebuild, component, row)) {
          component = newComponentFor(row);
          if (component != null) {
            component.initialize();
            component.setColumn((InlineColumn) column);
            component.setOrder(row.getOrder());
            components.put(order, component);
          } else {
            // A row that no longer qualifies for any view loses its map entry, and the method
            // returns null.
            components.remove(order);
          }
        }
      }
    }

    return (JComponent) component;
  }

  /**
   * Returns true if the state of components is outdated and a rebuild is
   * needed.
   */
  private boolean needsRebuild(boolean rebuild, InlineView component,
      OrderEntry row) {
    if (rebuild) {
      if (row != null) {
        // A locked order keeps whatever is cached, even nothing, while it is locked.
        if (row.getOrder().isLocked()) {
          return false;
        }
      }

      if (component == null) {
        return true;
      }

      // A view is rebuilt when its type flags no longer match what the row qualifies for now.
      if (component.isXmlAlgo() != XmlAlgoInlineComponent.isApplicable(row)) {
        return true;
      }

      if (component.isPegToBench() != PegToBenchInlineComponent.isApplicable(row)) {
        return true;
      }

      if (component.isHedging() != HedgingInlineComponent.isApplicable(row)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Creates a component.
   */
  private InlineView newComponentFor(OrderEntry row) {
    InlineView component = null;
    boolean inlineHedging = false;
    boolean xmlAlgo = false;
    boolean pegged = false;

    // Hedging wins over the others: a row that is both hedging and XML algo gets a
    // HedgingInlineComponent. XML algo plus peg-to-bench gives PeggedAlgoInlineComponent, either
    // alone gives its own view, and none gives null.
    inlineHedging = HedgingInlineComponent.isApplicable(row);
    if (inlineHedging) {
      return new HedgingInlineComponent();
    }

    xmlAlgo = XmlAlgoInlineComponent.isApplicable(row);
    pegged = PegToBenchInlineComponent.isApplicable(row);
    if (xmlAlgo) {
      if (pegged) {
        component = new PeggedAlgoInlineComponent();
      } else {
        component = new XmlAlgoInlineComponent();
      }
    } else if (pegged) {
      component = new PegToBenchInlineComponent();
    }

    return component;
  }

  /**
   * Removes stored components that are related to the provided row.
   */
  public void removeComponent(OrderEntry row) {
    if (row.getOrder() != null) {
      InlineView component = components.remove(row.getOrder());
      if (component != null) {
        component.destroy();
      }
    }
  }

  @Override
  public void destroyView(JComponent c) {
    if (c instanceof InlineView) {
      ((InlineView) c).destroy();
    }
  }

  @Override
  public void fontChanged(Font font) {
    for (InlineView component : components.values()) {
      component.updateFont();
    }
  }

  @Override
  public boolean isView(JComponent component) {
    // Membership uses the view's equals over all cached values.
    return components.values().contains(component);
  }

  @Override
  public void rowRemoved(Row row) {
    removeComponent((OrderEntry) row);
  }

  /**
   * The raw overloads cast the row to OrderEntry, so any other Row type throws ClassCastException.
   */
  @Override
  public JComponent getUpdatedView(RowCell column, Row row) {
    return getUpdatedView(column, (OrderEntry) row);
  }

  @Override
  public JComponent getView(RowCell column, Row row) {
    return getView(column, (OrderEntry) row);
  }
}
