package feature.ui;

import javax.swing.event.MouseInputListener;

/**
 * Follows the mouse over a component: enter, exit, moves and clicks.
 */
public interface HoverMouseListener extends MouseInputListener {
}
