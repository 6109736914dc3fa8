package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;
import jclient.StandardOrderEntry;

final class ValidatedRowFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry paramOrderEntry, RowContext paramRowContext)
  {
    boolean bool = Flags.flag;
    if ((bool) || ((paramOrderEntry instanceof StandardOrderEntry)))
      if (paramOrderEntry.getData() != null)
      {
        int i = paramRowContext.getValidationState((StandardOrderEntry)paramOrderEntry, false);
        if (bool)
          return (i & 1) != 0;
        // With Flags.flag false, only a validation state of exactly 1 passes. A state that has
        // other bits set beside 1 is rejected.
        if (i == 1)
          return true;
      }
    return false;
  }
}
