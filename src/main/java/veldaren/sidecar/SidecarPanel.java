package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The content panel of a sidecar popup.
 */
public class SidecarPanel extends JPanel {

    public SidecarPanel(Component content) {
        super(new BorderLayout());
        // The black shows around content that does not fill the centre.
        setBackground(SidecarStyle.BACKGROUND);
        add(content, BorderLayout.CENTER);
    }
}
