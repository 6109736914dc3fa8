package jcolumn;

public class CellTooltip {

    public CellTooltip() {
    }

    public CellTooltip(java.awt.event.MouseEvent arg0, jcolumn.CellContainer arg1, java.awt.Rectangle arg2) {
    }

    public String resolve() {
        return null;
    }
}
