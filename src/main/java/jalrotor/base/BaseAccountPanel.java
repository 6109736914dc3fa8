package jalrotor.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import belvalio.IContentProvider;

/**
 * Base of the account panels: a table of the model's values under a toolbar, shown in the
 * content provider's window and refreshed with it.
 */
public class BaseAccountPanel<M extends AccountPanelModel> extends JPanel {
    protected final IContentProvider contentProvider;
    protected final M model;
    protected PanelDescriptor descriptor;
    /**
     * Trailing alignment puts the toolbar's components at the right edge, with 2-pixel gaps.
     */
    private final JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.TRAILING, 2, 2));
    /**
     * Null until init runs; getTable returns null before that.
     */
    private JTable table;

    public BaseAccountPanel(IContentProvider contentProvider, M model) {
        super(new BorderLayout());
        this.contentProvider = contentProvider;
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public JTable getTable() {
        return table;
    }

    public PanelDescriptor getDescriptor() {
        return descriptor;
    }

    /** Builds the table and loads the values. */
    protected void init(IContentProvider provider) {
        table = new JTable(model);
        table.setFillsViewportHeight(true);
        add(toolbar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Loaded after the table exists, so the first load reaches the table through the model's
        // events.
        model.refresh();
    }

    /** Shows the panel in the provider's window and refreshes it with the window. */
    protected void register(IContentProvider provider, PanelDescriptor panelDescriptor) {
        // The descriptor's component gets a BorderLayout here, whatever layout it had before.
        panelDescriptor.getComponent().setLayout(new BorderLayout());
        panelDescriptor.getComponent().add(this, BorderLayout.CENTER);
        provider.setContent(panelDescriptor.getComponent(), panelDescriptor.getTitle());
        // Each register call adds one more listener; registering twice reloads twice per refresh.
        provider.addRefreshListener(model::refresh);
    }

    /**
     * The button only carries the topic as its tooltip; no action is attached here.
     */
    protected Component createHelpComponent(String topic) {
        JButton help = new JButton("?");
        help.setToolTipText(topic);
        // The button takes no focus, so clicking it leaves focus where it was.
        help.setFocusable(false);
        return help;
    }

    /**
     * Replaces every toolbar component; revalidate lays out the new set.
     */
    protected void setToolbarComponents(Component[] components) {
        toolbar.removeAll();
        for (Component component : components) {
            toolbar.add(component);
        }
        toolbar.revalidate();
    }
}
