package trader.permticket.flowline;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel editing one cell of a flow line; embedded when it edits inside a table.
 */
public class CellPanel extends JPanel {

    private boolean embedded;

    public CellPanel() {
        super(new BorderLayout());
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
        setBorder(embedded ? null : javax.swing.BorderFactory.createEtchedBorder());
    }
}
