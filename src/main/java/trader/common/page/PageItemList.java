/*
 * Holds BoundOrderEntry objects of exactly that class. Both add methods store an entry only when
 * its binding is null or not bound, and return -1 otherwise; with Flags.flag set, they store
 * nothing and return 1 or 0 from the class test.
 */
package trader.common.page;

import jclient.BoundOrderEntry;
import jclient.OrderEntry;

import jtable.basic.TypedList;

class PageItemList extends TypedList<OrderEntry>
  implements ItemSelector
{
  @Override
  public int addUnique(OrderEntry entry)
  {
    boolean flag = Flags.flag;
    int result = accepts(entry.getClass()) ? 1 : 0;
    if (!flag)
    {
      if ((result != 0) && (!isLinked(entry)))
      {
        add(entry);
        // Returns the new entry's index, the last slot after appending; for example, a list of
        // three becomes four and 3 is returned.
        return size() - 1;
      }
      result = -1;
    }
    return result;
  }

  @Override
  public int addUniqueAt(int index, OrderEntry entry)
  {
    boolean flag = Flags.flag;
    int result = accepts(entry.getClass()) ? 1 : 0;
    if (!flag)
    {
      if ((result != 0) && (!isLinked(entry)))
      {
        add(index, entry);
        return index;
      }
      result = -1;
    }
    return result;
  }

  @Override
  public boolean accepts(Class<? extends OrderEntry> entryClass)
  {
    // Uses class identity, so subclasses of BoundOrderEntry are rejected.
    return entryClass == BoundOrderEntry.class;
  }

  private boolean isLinked(Object entry)
  {
    boolean flag = Flags.flag;
    BoundOrderEntry boundEntry = (BoundOrderEntry)entry;
    return ((flag) || (boundEntry.getBinding() != null)) && (boundEntry.getBinding().isBound()) ? true : false;
  }
}
