/*
 * Panel tied to a CellContainer whose tooltip text is first resolved by CellTooltip from the mouse
 * event, the cell and the visible area; when that yields no text, the panel's ordinary Swing
 * tooltip is used instead.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import jutils.StringUtils;

public class TooltipPanel extends JPanel
{
    private final CellContainer cell;

    protected CellContainer getCell()
    {
        return cell;
    }

    public TooltipPanel(final CellContainer cell)
    {
        this.cell = cell;
    }

    @Override
    public String getToolTipText(final MouseEvent mouseEvent)
    {
        final String a = new CellTooltip(mouseEvent, cell, getVisibleRect()).resolve();

        if (StringUtils.hasText(a))
        {
            return a;
        }
        return super.getToolTipText(mouseEvent);
    }
}
