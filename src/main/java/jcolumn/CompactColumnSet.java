/*
 * Defines a compact column set that holds only columns 8 and 99 and clears every extra column. Its
 * layout uses palette colours for the body, header and border, then narrows column 99 to 65 and
 * column 8 to 55 when the layout has them. The summary layout also shows totals and counts.
 */
package jcolumn;

import jutils.ColorPalette;

final class CompactColumnSet extends BaseColumnSet
{
  CompactColumnSet(String name, int[] defaultIds, int[] sizes)
  {
    super(name, defaultIds, sizes);
  }
  
  @Override
  public void configure(Columns columns)
  {
    columns.clear();
    columns.addId(8);
    columns.addId(99);
  }
  
  @Override
  public Layout createSummaryLayout()
  {
    final Layout layout = super.createSummaryLayout();
    layout.setShowTotals(true);
    layout.setShowCounts(true);
    return layout;
  }
  
  @Override
  public Layout createLayout()
  {
    Layout clone = super.createLayout();
    clone.setBackground(ColorPalette.BACKGROUND);
    clone.setForeground(ColorPalette.FOREGROUND);
    clone.setHeaderBackground(ColorPalette.BACKGROUND);
    clone.setHeaderForeground(ColorPalette.FOREGROUND);
    clone.setBorderColor(ColorPalette.HIGHLIGHT);
    adjustWidths(clone);
    return clone;
  }
  
  private void adjustWidths(final Layout layout)
  {
    // findColumn returns null when the layout lacks an id, so each width is set only when its
    // column is found.
    Column column = layout.findColumn(99);
    if (column != null)
      column.setWidth(65);
    
    column = layout.findColumn(8);
    if (column != null)
      column.setWidth(55);
  }
  
  @Override
  public void configureExtra(Columns columns)
  {
    columns.removeAllElements();
  }
}
