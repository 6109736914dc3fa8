/*
 * Adds a preview button ahead of the inherited hide button and shows it only while the row
 * context's state is FixOrderState.N. Preview clicks go through PreviewAction with this toolbar's
 * order listener, and dispatchHotkey passes an order to the hotkey handler found for the toolbar.
 */
package feature.inline;

import feature.details.common.RowContext;

import javax.swing.Box;

import jclient.Order;

import jfix.FixOrderState;

import jhotkey.HotkeyAction;

import jtoolbar.ToolbarButton;

import veldaren.JtsButton;

import jutils.StringUtils;

import trader.common.Constants;
import trader.common.hotkey.HotkeyHandler;
import trader.order.proc.OrderListener;

public class OrderInlineToolbar extends InlineToolbar {
  private ToolbarButton previewButton;
  private OrderListener handler = new PreviewOrderListener(this);

  public OrderInlineToolbar() {}

  @Override
  public void initComponents() {
    // super creates the hide button, which is added here after the preview button so it ends up
    // rightmost.
    super.initComponents();

    previewButton = new ToolbarButton(new PreviewAction(this),
        Constants.PREVIEW_ICON, "Preview");

    addFocusEffect(previewButton);

    add(Box.createHorizontalStrut(5));
    add(previewButton);
    add(Box.createHorizontalStrut(10));
    add(getHideButton());
  }

  @Override
  public void clearState() {
    removeFocusEffect(previewButton);
    super.clearState();
  }

  @Override
  protected JtsButton getHideButtonView() {
    // Initial focus goes to preview when it is shown, since it comes first.
    if (previewButton.isVisible()) {
      return previewButton.getButton();
    }
    return getHideButton().getButton();
  }

  @Override
  protected void onStateChanged() {
    // With no row context the preview button is hidden.
    RowContext config = getConfig();
    if (config != null) {
      boolean changed = setVisibleGetOld(previewButton,
          config.getState() == FixOrderState.N);
      revalidateParent(changed);
    } else {
      boolean changed = setVisibleGetOld(previewButton, false);
      revalidateParent(changed);
    }
  }

  private void dispatchHotkey(Order order) {
    HotkeyHandler hotkey = HotkeyAction.findHandler(this);
    // Without a handler nothing happens beyond the logged error.
    if (hotkey != null) {
      hotkey.handle(this, order);
    } else {
      StringUtils.logError("null handler");
    }
  }

  static void dispatchFor(OrderInlineToolbar column, Order order) {
    column.dispatchHotkey(order);
  }

  static OrderListener getHandler(OrderInlineToolbar col) {
    return col.handler;
  }
}
