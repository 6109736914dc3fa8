package trader.extendedentry.attached;

import javax.swing.JPanel;

/**
 * A section of the attached-orders area.
 */
public class EntryPanel extends JPanel
{
}
