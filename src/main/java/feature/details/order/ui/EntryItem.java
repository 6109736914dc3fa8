/*
 * Shows an order entry as a label; refresh sets the label text from the entry's title alone.
 */
package feature.details.order.ui;

import javax.swing.JLabel;

import feature.details.common.RowContext;
import feature.details.order.SelectorEntry;

/**
 * An entry shown by its title.
 */
class EntryItem extends OrderContext {

    private final JLabel label = new JLabel();

    EntryItem() {
        add(label);
    }

    @Override
    public void refresh(RowContext context, SelectorEntry entry, OrderModel order) {
        label.setText(entry.getTitle());
    }
}
