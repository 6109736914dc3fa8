/*
 * Accepts StandardOrderEntry rows with data that RowUtils does not mark as excluded, refreshing
 * each entry first; with Flags.flag set, those checks are skipped and only excluded rows pass.
 */
package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;
import jclient.StandardOrderEntry;

import jtable.row.RowUtils;

final class HiddenRowFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry entry, RowContext context)
  {
    boolean flag = Flags.flag;
    if (!flag)
    {
      if (!(entry instanceof StandardOrderEntry))
        return false;
      if (entry.getData() == null)
        return false;
      entry.update();
    }
    boolean excluded = RowUtils.isExcluded(entry);
    return flag ? excluded : !excluded;
  }
}
