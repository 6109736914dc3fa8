/*
 * Wraps a contract-search callback to process search results before they reach it. An empty answer
 * for exchange BEST repeats the search with the exchange cleared. Results spanning more than one
 * exchange become a contract menu, shown later on the Swing event thread through MenuRefreshTask.
 * Other answers pass straight to the delegate. The package-private fields are what MenuRefreshTask
 * reads.
 */
package feature.details.order.ui;

import java.awt.Window;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclient.InputHandler;
import jclient.OrderRequest;
import jclient.ParentPanel;
import jclient.PendingRequest;
import jclient.selectmenu.MenuFactory;

import jfix.ItemType;

import jsecdef.ContractDescription;
import jsecdef.SearchCallback;
import jsecdef.SearchResults;

import jutils.ValueHolder;

final class SelectorResultHandler
  implements ResultHandler
{
  /**
   * This request is changed in place when the BEST retry clears its exchange.
   */
  final OrderRequest context;
  final SearchCallback delegate;
  final ParentPanel contractMenu;
  final ItemType menuFlavour;
  final MenuFactory menuFactory;
  final ValueHolder menuHolder;
  final String menuTitle;
  final JComponent anchor;

  SelectorResultHandler(OrderRequest orderRequest, SearchCallback resultHandler, ParentPanel menu, ItemType item, MenuFactory factory, ValueHolder holder, String menuTitle, JComponent comp)
  {
    context = orderRequest;

    delegate = resultHandler;
    contractMenu = menu;
    menuFlavour = item;
    menuFactory = factory;
    menuHolder = holder;
    this.menuTitle = menuTitle;
    anchor = comp;
  }

  @Override
  public void onResponse(PendingRequest pendingReq, SearchResults results, InputHandler inputHandler)
  {
	boolean z = OrderContext.flag; int numResults = results.size();
    // For example, with no results for BEST the exchange becomes empty and a new search starts
    // with the delegate itself, so the retry's results skip this handler. With OrderContext.flag
    // false this response then ends. Zero results for any other exchange give an empty set and go
    // to the delegate.
    if (numResults == 0 && "BEST".equals(context.getExchange())) {
      context.setExchange("");
      OrderContext.getContractSearch().search(null, context, delegate);
      if (!z) {
        return;
      }
    }
    // Collects the distinct exchanges among the results. For example, two contracts on one
    // exchange and one on another give a set of size 2.
    Set exchangeSet = new HashSet();
    Iterator iterator = results.iterator();
    while (iterator.hasNext()) {
      exchangeSet.add(((ContractDescription) iterator.next()).getExchange());
      if (z)
        break;
    }
    // more than one exchange: show the contract menu instead of passing the results on
    if (exchangeSet.size() > 1) {
      // invokeLater defers the menu to the event thread. With OrderContext.flag false, the
      // delegate then receives nothing for this response.
      SwingUtilities.invokeLater(new MenuRefreshTask(this));
      if (!z) {
        return;
      }
    }
    delegate.onResponse(pendingReq, results, inputHandler);
  }

  @Override
  public Window getWindow()
  {
    // The window comes from the wrapped callback.
    return delegate.getWindow();
  }
}
