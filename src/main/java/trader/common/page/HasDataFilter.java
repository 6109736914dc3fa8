package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;
import jclient.StandardOrderEntry;

final class HasDataFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry paramOrderEntry, RowContext paramRowContext)
  {
    boolean bool = Flags.flag;
    // With Flags.flag false, only StandardOrderEntry rows that carry data pass.
    if ((bool) || ((paramOrderEntry instanceof StandardOrderEntry)))
      if (paramOrderEntry.getData() != null)
        return true;
    return false;
  }
}
