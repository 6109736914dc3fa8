package trader.common.page;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

public class ListenerRegistry
{
  private Set listeners = new HashSet();

  public void addListener(Listener paramListener)
  {
    this.listeners.add(paramListener);
  }

  public void removeListener(Listener paramListener)
  {
    this.listeners.remove(paramListener);
  }

  public void clearListeners()
  {
    this.listeners.clear();
  }

  /**
   * Listeners must not add or remove registrations while notified on the event dispatch thread,
   * because the live set is iterated there. Call order is unspecified because a HashSet backs the
   * registry.
   */
  public void notifyListeners(PageEvent paramPageEvent)
  {
    boolean bool = Flags.flag;
    Set localSet = this.listeners;
    // Off the event dispatch thread, iterate over a snapshot
    if (!SwingUtilities.isEventDispatchThread())
      localSet = new HashSet(this.listeners);
    Iterator localIterator = localSet.iterator();
    do
    {
      if (!localIterator.hasNext())
        break;
      ((Listener)localIterator.next()).onPageEvent(paramPageEvent);
    }
    while (!bool);
  }
}
