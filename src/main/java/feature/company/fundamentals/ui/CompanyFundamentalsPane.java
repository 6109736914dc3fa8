/*
 * Builds the fundamentals window's content around one shared FundamentalsLogic. A summary view and
 * two HTML report views (statements and consensus) are handed by key to the sections panel, the
 * report views wrapped with combo-box choosers. The sections panel lays them out from the section
 * repository and lays them out again whenever the repository reports a change. The top bar holds
 * the symbol field, a Load button and the item links: loading goes through the logic and then
 * refreshes both report views, while a clicked link marks itself active and scrolls its section
 * into view. The repository listener added in the constructor is removed only by dispose.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.SectionChangeListener;
import feature.company.fundamentals.SectionRepository;
import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.types.EntryType;
import feature.company.fundamentals.types.FundamentalsItem;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.ItemMessage;
import feature.company.fundamentals.types.ItemType;
import feature.company.fundamentals.types.PeriodType;
import feature.selector.SelectorEntry;

import jclient.ClientContext;

import trader.common.tag.Labels;

/**
 * The company fundamentals window's content: the company field and item links above the sections
 * (summary with chart, financial statements, analyst estimates), in the order the section
 * repository keeps.
 */
public class CompanyFundamentalsPane extends JPanel implements FundamentalsContext {

    /**
     * The single logic instance every view here reads its symbol and data from.
     */
    private final FundamentalsLogic logic = new FundamentalsLogic();
    private final JTextField symbolField = new JTextField(8);
    private final FundamentalsSummaryView summaryView;
    private final ReportView statementsView;
    private final ReportView consensusView;
    private final FundamentalsSectionsPanel sectionsPanel;
    private final List<ActionLinkPanel> links = new ArrayList<>();
    private final SectionChangeListener sectionListener;
    /**
     * A one-element array passed to the Website item below; load replaces its only element with
     * the loaded company's website, or with "WEBSITE" when the logic has none.
     */
    private final SelectorEntry[] website = {new SelectorEntry("WEBSITE", "Company website")};

    public CompanyFundamentalsPane() {
        super(new BorderLayout());
        summaryView = new FundamentalsSummaryView(this, logic);
        statementsView = new ReportView(new FundamentalsTableWriter(), logic);
        consensusView = new ReportView(new ConsensusTable(), logic);
        // These defaults must be in the contexts before withChooser runs, because each combo box
        // is preselected from its context value, so the choosers start on annual income statements
        // and the consensus summary.
        statementsView.getContext().put(ItemType.KEY, ItemType.ANNUAL);
        statementsView.getContext().put(EntryType.KEY, EntryType.INCOME);
        consensusView.getContext().put(PeriodType.KEY, PeriodType.SUMMARY);

        // The keys must match the repository's section keys, since setSections skips any section
        // whose key has no view here.
        Map<String, JComponent> views = new HashMap<>();
        views.put("SUMMARY", summaryView);
        views.put("DATA", withChooser(statementsView, ItemType.KEY, ItemType.values(), EntryType.KEY, EntryType.values()));
        views.put("CONSENSUS", withChooser(consensusView, PeriodType.KEY, PeriodType.values(), null, null));
        sectionsPanel = new FundamentalsSectionsPanel(views);
        sectionsPanel.setSections(getRepository().getSections());
        // The new sections are laid out on the event thread via invokeLater, whatever thread the
        // repository reports from.
        sectionListener = sections -> SwingUtilities.invokeLater(() -> sectionsPanel.setSections(sections));
        getRepository().addListener(sectionListener);

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
        top.add(new JLabel("Symbol"));
        top.add(symbolField);
        JButton loadButton = new JButton("Load");
        // The button and Enter in the field both load whatever text the field holds.
        loadButton.addActionListener(e -> load(symbolField.getText()));
        symbolField.addActionListener(e -> load(symbolField.getText()));
        top.add(loadButton);
        addLink(top, new FundamentalsItem(FundamentalsType.SUMMARY, "Summary", null, null, null, null));
        addLink(top, new FundamentalsItem(FundamentalsType.DATA, "Financials", "Configure the sections", Labels.CONFIGURABLE,
                null, null));
        addLink(top, new FundamentalsItem(FundamentalsType.CONSENSUS, "Estimates", null, null, null, null));
        FundamentalsItem research = new FundamentalsItem(FundamentalsType.CONSENSUS, "Research", null, null,
                new SelectorEntry[] {new SelectorEntry("RESEARCH", "Research subscription")},
                new ItemMessage("research", true, true));
        // The research item is marked unavailable before its link is built.
        research.setAvailable(false);
        addLink(top, research);
        addLink(top, new FundamentalsItem(FundamentalsType.SUMMARY, "Website", null, null, website,
                new ItemMessage("website", true, false)));
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(sectionsPanel), BorderLayout.CENTER);
    }

    private SectionRepository getRepository() {
        return ClientContext.getInstance().getServices().getSectionRepository();
    }

    /**
     * Each link's action gets its item as the event source and shows it; the links are also kept
     * in the list so showItem can mark exactly one active.
     */
    private void addLink(JPanel bar, FundamentalsItem item) {
        ActionLinkPanel link = new ActionLinkPanel(this, item, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showItem((FundamentalsItem) e.getSource());
            }
        });
        links.add(link);
        bar.add(link);
    }

    /**
     * Passing a null key2 yields a single chooser, as the consensus view does.
     */
    private JComponent withChooser(ReportView view, String key1, Object[] values1, String key2, Object[] values2) {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel choosers = new JPanel(new FlowLayout(FlowLayout.LEFT));
        choosers.add(chooser(view, key1, values1));
        if (key2 != null) {
            choosers.add(chooser(view, key2, values2));
        }
        panel.add(choosers, BorderLayout.NORTH);
        panel.add(view, BorderLayout.CENTER);
        return panel;
    }

    /**
     * A selection is written into the view's context before the refresh, so the rewritten report
     * reads the newly chosen period or entry type.
     */
    private JComboBox<Object> chooser(ReportView view, String key, Object[] values) {
        JComboBox<Object> box = new JComboBox<>(values);
        box.setSelectedItem(view.getContext().get(key));
        box.addActionListener(e -> {
            view.getContext().put(key, box.getSelectedItem());
            view.refresh();
        });
        return box;
    }

    public FundamentalsLogic getLogic() {
        return logic;
    }

    /**
     * Loads the company's fundamentals and redraws the sections.
     */
    public void load(String symbol) {
        // Null or blank input is ignored and leaves the current company loaded.
        if (symbol == null || symbol.trim().isEmpty()) {
            return;
        }
        // For example " ibm " becomes "IBM", which is also written back into the field.
        symbol = symbol.trim().toUpperCase();
        symbolField.setText(symbol);
        logic.load(symbol);
        // This must follow logic.load so getWebsite reflects the newly loaded company.
        website[0] = new SelectorEntry(logic.getWebsite() != null ? logic.getWebsite() : "WEBSITE", "Company website");
        // Only the report views are refreshed here; the summary view registers its own listener
        // with the logic.
        statementsView.refresh();
        consensusView.refresh();
    }

    @Override
    public String getSymbol() {
        return logic.getSymbol();
    }

    /**
     * Marks the item's link active and brings its section into view.
     */
    @Override
    public void showItem(FundamentalsItem item) {
        // Identity comparison, so only the link built for this exact item instance becomes active,
        // even when other items share its type.
        for (ActionLinkPanel link : links) {
            link.setActive(link.getItem() == item);
        }
        // The section is looked up by the item type's code, so items sharing a type, such as
        // Summary and Website, scroll to the same section; a hidden section has no frame and
        // nothing scrolls.
        String key = item.getType().getCode();
        DesktopFrame frame = sectionsPanel.getFrame(key);
        if (frame != null) {
            // A rectangle at the frame's own origin with its full size asks the enclosing scroll
            // pane to bring the whole frame into view.
            frame.scrollRectToVisible(new Rectangle(frame.getSize()));
        }
    }

    /**
     * Opens the section editor.
     */
    @Override
    public void configure(FundamentalsItem item) {
        // The item is not used: every call opens the same section editor, in a modeless dialog
        // owned by this pane's window.
        SectionControlsPanel controls = new SectionControlsPanel();
        SectionConfigPanel editor = new SectionConfigPanel(controls, false);
        controls.bind(editor);
        editor.onEdit();
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), "Sections");
        dialog.getContentPane().add(editor);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    ReportView getStatementsView() {
        return statementsView;
    }

    ReportView getConsensusView() {
        return consensusView;
    }

    FundamentalsSummaryView getSummaryView() {
        return summaryView;
    }

    FundamentalsSectionsPanel getSectionsPanel() {
        return sectionsPanel;
    }

    List<ActionLinkPanel> getLinks() {
        return links;
    }

    CompanyFundamentalsPane getHost() {
        return this;
    }

    /**
     * A new HostState is made on each call; it checks activity when asked, not when created.
     */
    HostState getState() {
        return new HostState(this);
    }

    /**
     * Must be called when the pane is discarded, as the window does on close; otherwise the
     * repository and the logic keep calling into this pane's views.
     */
    public void dispose() {
        getRepository().removeListener(sectionListener);
        summaryView.dispose();
    }
}
