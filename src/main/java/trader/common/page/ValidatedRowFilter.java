/*
 * Accepts StandardOrderEntry rows with data whose validation state from the row context equals
 * RowContext.VALID exactly.
 */
package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;
import jclient.StandardOrderEntry;

final class ValidatedRowFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry entry, RowContext context)
  {
    boolean flag = Flags.flag;
    if ((flag) || ((entry instanceof StandardOrderEntry)))
      if (entry.getData() != null)
      {
        int state = context.getValidationState((StandardOrderEntry)entry, false);
        // With Flags.flag set, any state that has the VALID bit passes, not just an exact match.
        if (flag)
          return (state & RowContext.VALID) != 0;
        if (state == RowContext.VALID)
          return true;
      }
    return false;
  }
}
