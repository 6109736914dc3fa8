package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;
import jclient.StandardOrderEntry;

import jtable.row.RowUtils;

final class HiddenRowFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry paramOrderEntry, RowContext paramRowContext)
  {
    boolean bool = Flags.flag;
    // Non-standard entries and entries without data are rejected before update() runs. Other rows
    // pass only when RowUtils does not exclude them.
    if (!bool)
    {
      if (!(paramOrderEntry instanceof StandardOrderEntry))
        return false;
      if (paramOrderEntry.getData() == null)
        return false;
      paramOrderEntry.update();
    }
    boolean bool2 = RowUtils.isExcluded(paramOrderEntry);
    return bool ? bool2 : !bool2;
  }
}
