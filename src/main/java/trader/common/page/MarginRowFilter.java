package trader.common.page;

import jclient.MarginOrderEntry;
import jclient.OrderEntry;
import jclient.RowContext;

final class MarginRowFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry paramOrderEntry, RowContext paramRowContext)
  {
    boolean bool = Flags.flag;
    boolean bool2 = paramOrderEntry instanceof MarginOrderEntry;
    if (!bool)
    {
      if (!bool2)
        return false;
      // Keeps margin entries whose status is not active. Every other entry type is dropped.
      bool2 = paramOrderEntry.getStatus().isActive();
      return !bool2;
    }
    return bool2;
  }
}
