/*
 * Runnable that SelectorResultHandler queues on the Swing event thread to show the contract
 * selection menu. For STOCK results it first builds a fresh stock-flavoured ParentPanel, gives it
 * the handler's menu factory and stores it in the handler's holder.
 */
package feature.details.order.ui;

import jclient.ParentPanel;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.ItemType;

class MenuRefreshTask
  implements Runnable
{
  final SelectorResultHandler handler;

  MenuRefreshTask(SelectorResultHandler resultHandler)
  {
    handler = resultHandler;
  }

  @Override
  public void run()
  {
    ParentPanel menu = handler.contractMenu; if (!OrderContext.flag)
    {
      if (handler.menuFlavour == ItemType.STOCK) {
        menu = new ParentPanel(handler.delegate, ContractMenuFlavour.STOCK);
        menu.setMenuFactory(handler.menuFactory);
        handler.menuHolder.set(menu);
      }
      // For other item types, the handler's existing contractMenu is shown at its anchor.
      menu.show(handler.menuTitle, handler.anchor);
    }
  }
}
