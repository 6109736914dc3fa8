/*
 * Renders each TableColumnInfo in a list as a check box that is ticked when the column is shown
 * and greyed out when the column is required. The two shared instances differ only in whether
 * required columns are drawn in bold. One component is reused for every row, so each call resets
 * the colours, text, font, tick and enabled state.
 */
package jcolumn;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jtable.basic.TableColumnInfo;

public class CheckBoxHeaderRenderer extends JCheckBox implements ListCellRenderer
{
  public static final CheckBoxHeaderRenderer checkedRenderer = new CheckBoxHeaderRenderer(true);
  public static final CheckBoxHeaderRenderer uncheckedRenderer = new CheckBoxHeaderRenderer(false);
  
  private final boolean boldWhenRequired;
  
  protected CheckBoxHeaderRenderer(boolean boldWhenRequired)
  {
    this.boldWhenRequired = boldWhenRequired;
  }
  
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
  {
    final TableColumnInfo item = (TableColumnInfo)value;
    
    if (isSelected) 
    {
      setForeground(list.getSelectionForeground());
      setBackground(list.getSelectionBackground());
    }
    else 
    {
      setForeground(list.getForeground());
      setBackground(list.getBackground());
    }
    
    setText(item.getHeaderText());
    Font font = list.getFont();
    if (boldWhenRequired && item.isRequired())
      setFont(new Font(font.getName(), Font.BOLD, font.getSize()));  
    else
      setFont(new Font(font.getName(), Font.PLAIN, font.getSize()));
    setSelected(item.shown());
    // Disabling the box for required columns stops the user from unticking them.
    setEnabled(!item.isRequired());
    return this;
  }
}
