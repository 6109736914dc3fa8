package trader.common.page;

import jclient.BoundOrderEntry;
import jclient.OrderEntry;

import jtable.basic.TypedList;

/**
 * Holds only entries whose runtime class is exactly BoundOrderEntry; accepts() refuses subclasses
 * too.
 */
class PageItemList extends TypedList<OrderEntry>
  implements ItemSelector
{
  /**
   * Returns the index where the entry was stored, or -1 when its class is refused or its binding
   * is already bound.
   */
  @Override
  public int addUnique(OrderEntry paramOrderEntry)
  {
    boolean bool = Flags.flag;
    int i = accepts(paramOrderEntry.getClass()) ? 1 : 0;
    if (!bool)
    {
      if ((i != 0) && (!isLinked(paramOrderEntry)))
      {
        add(paramOrderEntry);
        return size() - 1;
      }
      i = -1;
    }
    return i;
  }

  @Override
  public int addUniqueAt(int paramInt, OrderEntry paramOrderEntry)
  {
    boolean bool = Flags.flag;
    int i = accepts(paramOrderEntry.getClass()) ? 1 : 0;
    if (!bool)
    {
      if ((i != 0) && (!isLinked(paramOrderEntry)))
      {
        add(paramInt, paramOrderEntry);
        return paramInt;
      }
      i = -1;
    }
    return i;
  }

  @Override
  public boolean accepts(Class<? extends OrderEntry> paramClass)
  {
    return paramClass == BoundOrderEntry.class;
  }

  /**
   * The unchecked cast is reached only after accepts() has passed.
   */
  private boolean isLinked(Object paramObject)
  {
    boolean bool = Flags.flag;
    BoundOrderEntry localBoundOrderEntry = (BoundOrderEntry)paramObject;
    return ((bool) || (localBoundOrderEntry.getBinding() != null)) && (localBoundOrderEntry.getBinding().isBound()) ? true : false;
  }
}
