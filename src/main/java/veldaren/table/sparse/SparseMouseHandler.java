/*
 * Keeps Ctrl- or Shift-clicks that map to a hotkey action away from the standard table mouse
 * handling; such a click only selects the clicked row. The handler gets the table and a hotkey
 * event from its SparseTableUI, then looks the event up in the client's hotkey manager. Presses
 * and releases each run the same check on their own event.
 */
package veldaren.table.sparse;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;

import jclient.ClientContext;

import jhotkey.HotkeyAction;
import jhotkey.HotkeyEvent;
import jhotkey.HotkeyMouseEvent;

class SparseMouseHandler
    extends BasicTableUI.MouseInputHandler
{
    final SparseTableUI ui;
    
    SparseMouseHandler (SparseTableUI ui)
    {
        // MouseInputHandler is an inner class of BasicTableUI, so the enclosing UI instance has to
        // be named when its constructor is called.
        ui.super();
        this.ui = ui;
    }
    

    
    @Override
    public void mousePressed (MouseEvent me)
    {
        if (shouldForwardMouse(me))
            super.mousePressed(me);
    }
    
    /**
     * Returns true when the event should reach the basic handler. Plain clicks, clicks from other
     * sources and modified clicks with no bound action all go through.
     */
    private boolean shouldForwardMouse (MouseEvent me)
    {
        Point p = me.getPoint();
        JTable table = SparseTableUI.getTable(ui);
        int row = table.rowAtPoint(p);
        
        
        
        boolean forwardToBkUI;
        
        // Hotkeys are only looked up while Ctrl or Shift is held down.
        if (! (me.isControlDown() || me.isShiftDown()) || ! (me.getSource() instanceof SparseTable))
            forwardToBkUI = true;
        else {
            
            SparseTable sparseTable = (SparseTable) me.getSource();
            // This is null when no column lies under the point or the column model has no context
            // entry, and the click is then forwarded.
            HotkeyMouseEvent hme = SparseTableUI.hotkeyEventFor(ui, me, sparseTable);
            if (hme != null) {
                
                
                HotkeyAction action = ClientContext.getInstance().getHotkeyManager().getAction((HotkeyEvent) hme);
                
                
                if (action != null) {
                    // Selects only the clicked row. Returning false below skips the basic
                    // handler's own selection and editing logic for this click.
                    sparseTable.getSelectionModel().setSelectionInterval(row, row);
                    forwardToBkUI = false;
                }
                else
                    forwardToBkUI = true;
            }
            else
                forwardToBkUI = true;
        }
        
        return forwardToBkUI;
    }
    
    
    
    @Override
    public void mouseReleased (MouseEvent me)
    {
        if (shouldForwardMouse(me))
            super.mouseReleased(me);
    }
}
