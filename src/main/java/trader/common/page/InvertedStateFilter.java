/*
 * Accepts enabled entries; when Flags.flag is set, the test inverts and only disabled entries
 * pass.
 */
package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;

final class InvertedStateFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry entry, RowContext context)
  {
    boolean disabled = entry.isDisabled();
    return Flags.flag ? disabled : !disabled;
  }
}
