package feature.details.order.ui;

import javax.swing.JComponent;

/**
 * A component wrapping the component that holds its content.
 */
public interface ComponentHolder {

    /**
     * The inner content component, not the holder itself.
     */
    JComponent getContent();
}
