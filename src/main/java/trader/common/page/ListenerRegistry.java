/*
 * Keeps a set of page listeners and delivers each PageEvent to them in turn; a listener added
 * twice is stored once because storage is a HashSet, so delivery order is unspecified.
 */
package trader.common.page;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

public class ListenerRegistry
{
  private Set listeners = new HashSet();

  public void addListener(Listener listener)
  {
    this.listeners.add(listener);
  }

  public void removeListener(Listener listener)
  {
    this.listeners.remove(listener);
  }

  public void clearListeners()
  {
    this.listeners.clear();
  }

  public void notifyListeners(PageEvent event)
  {
    boolean flag = Flags.flag;
    Set targets = this.listeners;
    // Off the event dispatch thread, iterate over a snapshot
    if (!SwingUtilities.isEventDispatchThread())
      targets = new HashSet(this.listeners);
    Iterator iterator = targets.iterator();
    // The loop visits every listener while Flags.flag is false; with it set, at most one listener
    // is notified.
    do
    {
      if (!iterator.hasNext())
        break;
      ((Listener)iterator.next()).onPageEvent(event);
    }
    while (!flag);
  }
}
