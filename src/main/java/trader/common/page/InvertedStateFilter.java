package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;

final class InvertedStateFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry paramOrderEntry, RowContext paramRowContext)
  {
    boolean bool = paramOrderEntry.isDisabled();
    // Passes enabled entries when Flags.flag is false and disabled ones when it is true.
    return Flags.flag ? bool : !bool;
  }
}
