package veldaren;

import javax.swing.JLabel;

/**
 * A small question mark whose tooltip explains the field next to it.
 */
public class HelpIcon {

    /**
     * The label shows only "(?)"; the help text appears only as its tooltip.
     */
    public static JLabel create(String help) {
        JLabel label = new JLabel("(?)");
        label.setToolTipText(help);
        return label;
    }
}
