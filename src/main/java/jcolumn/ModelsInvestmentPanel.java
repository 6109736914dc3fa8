/*
 * Defines an always-available, selectable column set whose layout shows its header, with every id
 * as a default. Its columns use width 56 and hold the row header, an optional column while the
 * config is enabled, and id 75. Extra columns receive the default column.
 */
package jcolumn;

class ModelsInvestmentPanel extends ColumnSetDefinition
{
  @Override
  public boolean isAvailable() { return true; }
  
  @Override
  public boolean isSelectable() { return true; }
  
  ModelsInvestmentPanel()
  {
    super("Models Investment Panel", true);
  }
  
  @Override
  public Layout createLayout()
  {
    Layout clone = super.createLayout();
    clone.setHeaderVisible(true);
    return clone;
  }
  
  @Override
  protected int[] getDefaultIds()
  {
    return getAllIds(); 
  }
  
  @Override
  protected int[] getVisibleIds()
  {
    return toIntArray(getSizes(), new Integer[]{Integer.valueOf(3028), Integer.valueOf(3070), Integer.valueOf(3080), 
        Integer.valueOf(3004), Integer.valueOf(3000), Integer.valueOf(3020), Integer.valueOf(3010)});
  }
  
  @Override
  public void configure(Columns columns)
  {
    columns.setWidth(56);
    columns.add(ColumnIds.ROW_HEADER);
    if (getConfig().isEnabled())
      columns.add(OPTIONAL_COLUMN);
    columns.addId(75);
  }
  
  @Override
  public void configureExtra(Columns columns)
  {
    columns.add(DEFAULT_COLUMN);
  }
}
