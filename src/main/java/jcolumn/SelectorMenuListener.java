/*
 * Handles the OK and cancel choices of a selector menu opened from a column. With persistOnOk set,
 * OK applies the selection with a SelectionCallback, saves the selector if it is not saved yet,
 * activates the feature and closes the selector. Otherwise OK adds the column's non-blank text to
 * the names list and runs onComplete. Cancel does nothing.
 */
package jcolumn;

import feature.selector.Feature;
import feature.selector.Selection;
import feature.selector.Selector;
import feature.selector.menu.SelectionListener;

import java.util.List;

import jutils.StringUtils;

class SelectorMenuListener implements SelectionListener
{
  final Column column;
  private final boolean persistOnOk;
  private final Runnable onComplete;
  private final Selector selector;
  private final List<String> names;
  private final Feature feature;
  private final Selection selection;
  
  /**
   * The names list is stored as given, so a name added on OK is visible to any caller holding the
   * same list.
   */
  public SelectorMenuListener(Column column, Selector selector, Selection selection, Feature feature, boolean persistOnOk, Runnable onComplete, List names)
  {
    this.column = column;
    this.selector = selector;
    this.persistOnOk = persistOnOk;
    this.onComplete = onComplete;
    this.names = names;
    this.feature = feature;
    this.selection = selection;
  }
  
  @Override
  public void onCancel() { }
  
  @Override
  public void onOK()
  {
    if (persistOnOk)
    {
      selector.apply(selection, new SelectionCallback(this)); 
      if (!selector.isSaved())
        selector.save();
      feature.setActive(true);
      selector.close();
      return;
    }
    String name = column.getText();
    if (StringUtils.isNotBlank(name))
      names.add(name);
    onComplete.run();
  }
  
  static Selector getSelector(SelectorMenuListener listener) { return listener.selector; }
  static List getNames(SelectorMenuListener listener) { return listener.names; }
  static Runnable getOnComplete(SelectorMenuListener listener) { return listener.onComplete; }
}
