package feature.models.checkbalance;

import java.awt.Dimension;

import javax.swing.JTextArea;

/**
 * A wrapped message that takes its width from its parent rather than from its text.
 */
class MessageTextArea extends JTextArea {

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (getParent() != null && getParent().getWidth() > 0) {
            // Giving the area the parent's width and a very tall height lets the wrapped text work
            // out its height for that width. Before layout, with no parent or a zero width, the
            // text's own size is used.
            setSize(getParent().getWidth(), Short.MAX_VALUE);
            size = new Dimension(getParent().getWidth(), super.getPreferredSize().height);
        }
        return size;
    }
}
