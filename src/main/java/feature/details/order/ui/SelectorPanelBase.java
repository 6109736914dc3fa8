/*
 * A titled panel that stacks its children vertically and holds the row context, selector entry and
 * order model of the last load. The first load lets a subclass build its components through
 * initComponents, and later loads only replace the stored values. reload repeats load with those
 * values. Subclasses add components with showComponent and register entry listeners on the model.
 */
package feature.details.order.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.details.common.RowContext;
import feature.details.common.itr.EntryListener;
import feature.details.order.SelectorEntry;

/**
 * A titled panel of the order details showing the items of an order model's entries.
 */
public class SelectorPanelBase extends JPanel {

    private final String title;
    private final SelectorMode mode;
    private final PanelSet panels = new PanelSet();
    private RowContext context;
    private SelectorEntry entry;
    private OrderModel model;
    /**
     * Set just before initComponents runs, so a load called from inside initComponents does not
     * build the components a second time.
     */
    private boolean initialized;

    public SelectorPanelBase(String title, SelectorMode mode) {
        this.title = title;
        this.mode = mode;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setBorder(BorderFactory.createTitledBorder(title));
    }

    public String getTitle() {
        return title;
    }

    public SelectorMode getMode() {
        return mode;
    }

    /**
     * Builds the panel's components; runs once, with the first load.
     */
    protected void initComponents() {
    }

    public void load(RowContext rowContext, SelectorEntry selectorEntry, OrderModel order) {
        if (!initialized) {
            initialized = true;
            initComponents();
        }
        this.context = rowContext;
        this.entry = selectorEntry;
        this.model = order;
    }

    /**
     * Loads the same order again.
     */
    public void reload() {
        // Does nothing until the first load has stored a model.
        if (model != null) {
            load(context, entry, model);
        }
    }

    public OrderModel getModel() {
        return model;
    }

    public RowContext getContext() {
        return context;
    }

    public SelectorEntry getEntry() {
        return entry;
    }

    public PanelSet getPanels() {
        return panels;
    }

    /**
     * Adds the component unless it is shown already; true when it was added.
     */
    protected boolean showComponent(Component c) {
        // Adding a child that is already in this panel would move it, so a repeat returns false
        // and leaves it in place.
        if (c.getParent() == this) {
            return false;
        }
        add(c);
        return true;
    }

    /**
     * rowContext is unused; this is false when the model already has the listener.
     */
    protected boolean attachListener(RowContext rowContext, OrderModel order, EntryListener listener) {
        return order.addListener(listener);
    }

    protected boolean detachListener(EntryListener listener) {
        // Works on the model stored by the last load and gives false before any load.
        return model != null && model.removeListener(listener);
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }
}
