/*
 * Base panel whose subclasses reach the client through getClient, which returns the ClientContext
 * singleton.
 */
package feature.configure.panels.generic;

import javax.swing.JPanel;

import jclient.ClientContext;

/**
 * Base of the configuration panels.
 */
public class GenericConfigPanel extends JPanel {

    protected ClientContext getClient() {
        return ClientContext.getInstance();
    }
}
