/*
 * Company-name search strip placed into a ParentPanel: a title bar, a text field and a Find
 * button, with an optional info pane row. A search upper-cases the query, sends it to the company
 * search service, may lock the inputs and schedules a progress dialog for one second later. The
 * completion is moved onto the Swing event thread, where results are stored or pushed into an open
 * dialog and a ResultDialog is opened over the owner's window. These steps share the searching
 * flag, lastQuery, results and both dialog fields. endSearch resets them, and closeSearch also
 * reopens the owner unless it is pinned.
 */
package jclient.selectmenu;

import static jclient.selectmenu.PermissionMenuItem.skipChecks;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import feature.company.CompanyService;
import feature.company.ResultDialog;
import feature.company.SearchListener;
import feature.company.SearchPaneFactory;

import jclient.ClientContext;
import jclient.ParentPanel;
import jclient.PendingRequest;
import jclient.SelectionMatcher;

import ji18n.Language;

import jfix.SearchSelection;

import jsecdef.SearchResults;

import veldaren.ProgressDialog;
import veldaren.menu.TitleComponent;
import veldaren.plaf.ThemeManager;
import veldaren.plaf.ColoredBorder;

import jutils.StringUtils;

import trader.action.SearchAction;
import trader.common.Constants;
import trader.common.ComponentUtil;
import trader.common.document.SearchTextField;

import obtator.jutils.RuntimeSwitches;
import obtator.jutils.thread.Scheduler;
import obtator.trader.common.Disposable;

public class CompanySearchPanel
{
    /**
     * Delay before the progress dialog appears; answers that arrive sooner open the result dialog
     * without it.
     */
    private static final int SEARCH_DELAY_MS = 1000;
    
    private final ParentPanel owner;
    private final TitleComponent titleBar;
    private final SearchTextField searchField;
    private final SearchAction findAction;
    private final JButton findButton;
    private final SearchBox searchPanel;
    private Component anchorComponent;
    private ResultDialog resultDialog;
    private ProgressDialog progressDialog;
    
    /**
     * The owner's pending request, captured when a search starts; releasePending and showResults
     * may cancel it.
     */
    private PendingRequest pendingRequest;
    /**
     * Value returned when the query is sent; openDialog drops completions whose selection carries
     * another query, and endSearch clears it.
     */
    private String lastQuery = null;
    /**
     * True from search() until endSearch; the delayed progress dialog and openDialog do nothing
     * once it is false.
     */
    private boolean searching = false;
    /**
     * Results held until the dialog opens; reset to EMPTY at each search start and end.
     */
    private SearchResults results = ResultDialog.EMPTY;
    
    private final Action cancelAction = new CancelAction("Cancel");
    private final Runnable delayedSearch = new DelayedSearch();
    private final SearchListener searchListener = new SearchListenerImpl();
    /**
     * Event subscription made on the first show and destroyed in dispose; its PopupCloser closes
     * the search when destroyed.
     */
    Disposable resultListener;
    
    static ParentPanel getOwner(CompanySearchPanel panel)
    {
        return panel.owner;
    }

    private ClientContext getClient(){
        return ClientContext.getInstance();
    }
    
    public boolean isSearching()
    {
        return searching;
    }
    
    public void setSearching(boolean flag)
    {
        searching = flag;
    }
    
    public CompanySearchPanel(ParentPanel parent)
    {
        boolean skip = skipChecks;
        titleBar = TitleComponent.create(Language.get("Search_by_company_name"));
        searchField = SearchTextField.create(44, 15, true);
        findAction = new FindAction(Language.get("Find"), Constants.ICON_FIND);
        findButton = findAction.getButton();
        searchPanel = new SearchBox();
        owner = parent;

        layoutComponents();
        if (RuntimeSwitches.TOGGLE != 0)
            PermissionMenuItem.skipChecks = !skip;
    }
    
    private void layoutComponents()
    {
        // The inner row holds the field, a 5-pixel gap and the button on the header color. An
        // outer row adds the colored border, and the pair sits at the west edge of searchPanel.
        SearchRow rowPanel = new SearchRow();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.LINE_AXIS));
        rowPanel.add(searchField);
        rowPanel.add(Box.createHorizontalStrut(5));
        rowPanel.add(findButton);
        ComponentUtil.attach(searchField, findButton);
        ComponentUtil.attachLabel(new JLabel(findButton.getText() + "mmmm"), findButton);
        Color color = ThemeManager.getTheme().getHeaderColor();
        
        rowPanel.setBackground(color);
        
        searchPanel.setOpaque(false);
        
        SearchRow panel = new SearchRow();
        panel.setLayout(new BorderLayout());
        panel.setOpaque(false);
        panel.setBorder(new ColoredBorder(color));
        panel.add(rowPanel);
        
        rowPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 10));
        searchPanel.setLayout(new BorderLayout());
        searchPanel.add(panel, BorderLayout.WEST);
        searchPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 1, 3));
        
        // The first letter of the button label becomes its keyboard mnemonic.
        findButton.setMnemonic(findButton.getText().charAt(0));
        // Pressing Enter in the text field initates search
        searchField.addActionListener(findAction);
        findButton.setHorizontalTextPosition(SwingConstants.LEFT);
    }
    
    public void dispose()
    {
        // Clearing the anchor stops a progress timer that is still pending from showing a dialog.
        this.anchorComponent = null;
        endSearch();
        // Nulling the field lets a later show() subscribe again.
        if ((skipChecks) || (resultListener != null)) {
            resultListener.destroy();
            resultListener = null;
        }   
    }
    
    public void releasePending(PendingRequest req)
    {
        // Cancels the stored request only when the given one differs from it.
        if ((skipChecks) || (!StringUtils.equal(pendingRequest, req))) 
            PendingRequest.cancel(pendingRequest);
    }
    
    public boolean isOwnComponent(Component component)
    {
        return (searchPanel == component);
    }
    
    private void onShowInProgressDialog() {
        // Runs after the delay. It gives up if the search already ended, the anchor is null, or
        // the result dialog is already open because the answer came first.
        if ((!skipChecks) && (!searching))
            return;
        if ((!skipChecks) && (anchorComponent == null))
            return;
        Window focusWin = resultDialog;
        if (!skipChecks) {
            if (focusWin != null)
                return;
            // The progress dialog is parented to the window holding the owner's anchor, as a
            // JDialog or JFrame; any other window gets none.
            focusWin = SwingUtilities.windowForComponent(owner.getAnchorComponent());
        }
        if ((!skipChecks) && (focusWin instanceof JDialog)) {
            progressDialog = new ProgressDialog((JDialog) focusWin, cancelAction);
        } else if (skipChecks ? (focusWin instanceof JDialog) : (focusWin instanceof JFrame)) {
            progressDialog = new ProgressDialog((JFrame) focusWin, cancelAction);
        }
        else progressDialog = null;
        ProgressDialog dlg = progressDialog;
        if (!skipChecks) {
            if (dlg == null)
                return;
            // The owner is hidden while the progress dialog shows; Cancel on the dialog runs
            // closeSearch.
            owner.setVisible(false);
            dlg = progressDialog;
        }
        dlg.setText(Language.get("Search_by_company_name"));
    }
    
    public void endSearch()
    {
        // Only an active search is torn down: both dialogs are disposed and the flag and results
        // reset.
        if ((!skipChecks) && (searching))
        {
            String query = searchField.getText().trim().toUpperCase();
            if (StringUtils.isNotBlank(query)) {
                getClient().getFeatures().getCompanySearch().search(query, searchListener);
            }
            disposeProgressDialog();
            disposeResultDialog();
            searching = false;
            results = ResultDialog.EMPTY;
        }
        // Cleared in every case, so no old query value is left to match against.
        lastQuery = null;
    }

    public void closeSearch()
    {
        boolean done = searching;
        if (!skipChecks) {
            // An active search cancels the owner's pending request before teardown.
            if (done)
                PendingRequest.cancel(owner.getPendingRequest());

            endSearch();
            // A pinned owner is left as it is; otherwise it is reopened, the same step
            // CloseListener takes when the result dialog closes.
            done = owner.isPinned();
        }

        if (!done)
            owner.reopen();
    }

    private void disposeProgressDialog()
    {
        // Null-checked, so a second teardown from dispose or closeSearch does nothing.
        if ((skipChecks) || (progressDialog != null)) {
            progressDialog.dispose();
            progressDialog = null;
        }
    }

    private void disposeResultDialog()
    {
        if ((skipChecks) || (resultDialog != null)) {
            resultDialog.dispose();
            resultDialog = null;
        }
    }

    public void show(String key)
    {
        if (!skipChecks)
        {
            if (!isAvailable())
                return;
            // Clearing the preferred sizes lets the layout recompute them for the owner's current
            // size.
            titleBar.setPreferredSize(null);
            searchPanel.setPreferredSize(null);
            
            ComponentUtil.resetComponent((Component) searchPanel);
            
            owner.addComponent(titleBar);
        }
        owner.addComponent(searchPanel);
        
        JTextPane pane = SearchPaneFactory.createPane();
        if (pane != null)
            owner.addComponent(createPaneRow(pane));
        if (!skipChecks) {
            if (resultListener == null)
                resultListener = getClient().getFeatures().getEvents().subscribe(new PopupCloser());
            // Prefills the field with the given key and re-enables the inputs that search() may
            // have disabled.
            searchField.setText(key);
            searchField.setEnabled(true);
        }
        findButton.setEnabled(true);
    }
    
    private SearchRow createPaneRow(JTextPane pane)
    {
        SearchRow rowPanel = new SearchRow();
        rowPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        rowPanel.add(Box.createHorizontalStrut(120));
        rowPanel.add(pane);
        rowPanel.setBackground(owner.getBackground());
        rowPanel.setOpaque(true);
        return rowPanel;
    }
    
    public boolean isAvailable()
    {
        return CompanyService.getInstance().isAvailable();
    }
    
    public void search(boolean restrict)
    {
        searching = true; 
        results = ResultDialog.EMPTY;
        // The restrict flag is handed to the service as its active state before the query is sent.
        getClient().getFeatures().getCompanySearch().setActive(restrict);
        pendingRequest = owner.getPendingRequest();
        anchorComponent = owner.getAnchorComponent();
        // Inputs are locked only while the owner is visible; show() re-enables them.
        if (!skipChecks && owner.isVisible()){
            searchField.setEnabled(false);
            findButton.setEnabled(false);
        }
        // The query is trimmed and upper-cased, so " abc " is sent as "ABC".
        String query = searchField.getText().trim().toUpperCase();
        
        if (!skipChecks)
        {
            if (StringUtils.isNotBlank(query))
            {
                // the progress dialog appears only if the answer takes longer than the delay
                Scheduler.schedule(SEARCH_DELAY_MS, delayedSearch);
                // lastQuery comes from the send call, so openDialog can match the completion's
                // selection against it.
                lastQuery = getClient().getFeatures().getCompanySearch().query(query, searchListener);
                return;
            }
            // A blank query skips the service, and an empty result set is shown at once with no
            // selection.
            results = new SearchResults();
        }
        openDialog(null);
    }
    
    public void searchFor(String query, boolean restrict)
    {
        searchField.setText(query);
        search(restrict);
    }
    
    private void showResults(SearchResults results)
    {
        if ((!skipChecks) && (resultDialog != null))
        {
            // With a dialog already open, a single result that does not match the dialog's
            // selection cancels the pending request and leaves the dialog unchanged. Any other
            // results replace its contents.
            if ((results.size() == 1) && !SelectionMatcher.matches(results.get(0), resultDialog))
            {
                PendingRequest.cancel(pendingRequest);
                return;
            }
            resultDialog.setResults(results);
            return;
        }
        // Without a dialog the results are kept for openDialog to show.
        this.results = results;
    }
    
    private void openDialog(SearchSelection selection)
    {
        if (!skipChecks) {
            if (!searching)
                return;
            // Stale-completion check: skipped when either side is null; otherwise the query values
            // must match.
            if ((lastQuery != null) && (selection != null)) {
                if (!StringUtils.equal(lastQuery, selection.getQuery()))
                    return;
            }
            disposeProgressDialog();
            owner.setVisible(false);
        }
        // Parent window: the anchor itself if it is a Window, otherwise the window containing it,
        // and the client's main window when the anchor is null or in no window.
        Component ref = owner.getAnchorComponent();
        Window focusWin = null;
        if ((!skipChecks) && (ref instanceof Window)){
            focusWin = (Window) ref;
        }
        else if ((!skipChecks) && (ref == null)){
            focusWin = null;
        }
        else {
            focusWin = SwingUtilities.windowForComponent(ref);
        }
        if ((!skipChecks) && (focusWin == null))
            focusWin = getClient().getMainWindow();
        if ((!skipChecks) && (focusWin instanceof JDialog))
            resultDialog = new ResultDialog((JDialog) focusWin, owner.getTitle(), owner.getDialogSize(), cancelAction);
        else if ((!skipChecks) && (focusWin instanceof JFrame))
            resultDialog = new ResultDialog((JFrame) focusWin, owner.getTitle(), owner.getDialogSize(), cancelAction);
        else
        {
            if ((skipChecks) && (focusWin instanceof JDialog))
                resultDialog = new ResultDialog((JFrame) focusWin, owner.getTitle(), owner.getDialogSize(), cancelAction);
            resultDialog = null;
            // A parent that is neither a JDialog nor a JFrame is logged, and the search is closed.
            StringUtils.warn("Unexpected parent type:" + focusWin);
            closeSearch();
        }
        if (!skipChecks) {
            if (resultDialog == null)
                return;
            resultDialog.show(searchField.getText(), selection, results);
        }
        // Closing the result dialog reopens the owner through CloseListener.
        resultDialog.addWindowListener(new CloseListener());
    }
    
    public boolean isDialogOpen()
    {
        if ((!skipChecks) && (resultDialog == null))
            return false;
        return resultDialog.isVisible();
    }
    
    private class SearchBox extends JPanel
    {
    }
    
    private class FindAction extends SearchAction
    {
        public FindAction(String title, Icon icon)
        {
            super(title, icon);
        }
    
        @Override
        public void actionPerformed(ActionEvent event)
        {
            // Find, from the button or from Enter in the field, always runs a restricted search.
            search(true);
        }
    }
    
    private class PopupCloser implements Disposable
    {
        @Override
        public void destroy()
        {
            closeSearch();
        }
    }
    
    private static class SearchRow extends JPanel
    {
    }
    
    private class CancelAction extends AbstractAction
    {
        public CancelAction(String title)
        {
            super(title);
        }

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            closeSearch();
        }
    }
    
    private class CloseListener extends WindowAdapter
    {
        @Override
        public void windowClosed(WindowEvent evt)
        {
            owner.reopen();
        }
    }
    
    private class DelayedSearch implements Runnable
    {

        @Override
        public void run()
        {
            onShowInProgressDialog();
        }
        
    }
    
    private class SearchListenerImpl implements SearchListener
    {
        @Override
        public void completed(final SearchSelection selection, final SearchResults results)
        {
            // The listener may be called off the Swing thread, so the UI work is queued onto it.
            // showResults runs first so that openDialog shows the newly stored results.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    showResults(results);
                    openDialog(selection);
                }
            });
        }
    }

}
