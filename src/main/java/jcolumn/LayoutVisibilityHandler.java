package jcolumn;

import jtable.layout.LayoutHandler;

/**
 * Updates the column and cell entries of the base layout, and of any other layout
 * whose columns contain id 0 or whose cells contain id 3000.
 */
final class LayoutVisibilityHandler implements LayoutHandler 
{
  final Layout baseLayout;
  
  LayoutVisibilityHandler(Layout baseLayout) { this.baseLayout = baseLayout; }
  
  /**
   * Layouts containing column 0 always get the column group with 99 removed and hidden; other
   * layouts only when they are the base layout. Cells follow the same rule with 3000 and 3004.
   */
  @Override
  public void apply(Layout layout)
  {
    if (!layout.getColumns().contains(0))
    {
      if (layout == baseLayout)
      {
        layout.getColumns().add(ColumnIds.COLUMN_GROUP);
        layout.getColumns().remove(99);
        layout.getColumns().hide(99);
      }
    }
    else
    {
      layout.getColumns().add(ColumnIds.COLUMN_GROUP);
      layout.getColumns().remove(99);
      layout.getColumns().hide(99);
    }
    
    if (!layout.getCells().contains(3000))
    {
      if (layout == baseLayout)
      {
        layout.getCells().add(ColumnIds.CELL_GROUP);
        layout.getCells().remove(3004);
        layout.getCells().hide(3004);
      }
    }
    else
    {
      layout.getCells().add(ColumnIds.CELL_GROUP);
      layout.getCells().remove(3004);
      layout.getCells().hide(3004);
    }
    
  }
  
}
