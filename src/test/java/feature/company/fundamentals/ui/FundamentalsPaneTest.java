/*
 * Exercises the company fundamentals pane on the event thread. It covers the summary lines and
 * chart toggles, and the action links with their popup, their Configure dialog and their browser
 * messages. It also covers the value formatter, the statement and consensus HTML, the section
 * editor, and the menu action that opens the window. Most tests load a symbol into a pane kept in
 * a field, then read the result through the pane's views and logic. Modal dialogs are answered
 * ahead of the action that raises them, and every window is disposed after each test.
 */
package feature.company.fundamentals.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.types.FinancialSummaryChartPeriod;
import feature.company.fundamentals.types.PeriodType;
import feature.selector.menu.SelectorMenu;

import jclient.ClientContext;

import jhmds.financials.CompanyFinancialsEntryType;

import veldaren.SwingWait;

public class FundamentalsPaneTest {

    /**
     * Created on the first load in a test and reused by later loads, so a second symbol refreshes
     * the same pane and the views taken from it.
     */
    private CompanyFundamentalsPane pane;

    private CompanyFundamentalsPane load(String symbol) throws Exception {
        SwingWait.onEdt(() -> {
            if (pane == null) {
                pane = new CompanyFundamentalsPane();
            }
            pane.load(symbol);
        });
        return pane;
    }

    @After
    public void end() throws Exception {
        SwingWait.disposeAll();
    }

    @Test
    public void summaryLinesAreRebuiltWhenTheDataChanges() throws Exception {
        load("IBM");
        FundamentalsPanel lines = pane.getSummaryView().getLinesPanel();
        assertTrue(FundamentalsPanel.getDetailPanel(lines).isVisible());
        assertEquals(3, FundamentalsPanel.getDetailPanel(lines).getComponentCount());
        assertEquals("Market cap: 203,963M",
                ((FundamentalsLineView) FundamentalsPanel.getDetailPanel(lines).getComponent(0)).getText());
        // The lines panel fetched for IBM is kept. Reading its first line again after AAPL loads
        // checks that the lines were rebuilt inside that same panel.
        load("AAPL");
        assertEquals("Market cap: 3,497,520M",
                ((FundamentalsLineView) FundamentalsPanel.getDetailPanel(lines).getComponent(0)).getText());
    }

    @Test
    public void entryTogglesAndPeriodWriteBackToTheChartModel() throws Exception {
        load("IBM");
        FinancialSummaryPanel chartPanel = pane.getSummaryView().getChartPanel();
        SwingWait.onEdt(() -> SwingWait.click(chartPanel, "EPS"));
        assertTrue(pane.getLogic().getChartModel().getEntryTypes().contains(CompanyFinancialsEntryType.EPS));
        SwingWait.onEdt(() -> SwingWait.click(chartPanel, "Revenue"));
        // A click toggles an entry; after the click on Revenue, the model must not contain it.
        assertFalse(pane.getLogic().getChartModel().getEntryTypes().contains(CompanyFinancialsEntryType.REVENUE));
        PeriodComboBox periods = find(chartPanel, PeriodComboBox.class);
        SwingWait.onEdt(() -> periods.setSelectedItem(FinancialSummaryChartPeriod.QUARTERLY));
        assertEquals(FinancialSummaryChartPeriod.QUARTERLY, pane.getLogic().getChartModel().getPeriod());
    }

    /** The first component of the class inside the container, or null. */
    static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            // Depth first: each child is tested before its own children, and the search stops at
            // the first match.
            if (child instanceof java.awt.Container) {
                T found = find((java.awt.Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void itemLinksActOpenTheSelectorMenuOrExternalPageAndOfferConfigure() throws Exception {
        load("IBM");
        SwingWait.onEdt(() -> {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            // The pane goes into a shown frame so that the links' popup menu can be shown on a
            // component that is showing.
            frame.getContentPane().add(pane);
            frame.pack();
            frame.setVisible(true);
        });
        ActionLinkPanel summary = pane.getLinks().get(0);
        ActionLinkPanel financials = pane.getLinks().get(1);
        ActionLinkPanel research = pane.getLinks().get(3);
        ActionLinkPanel website = pane.getLinks().get(4);
        SwingWait.onEdt(() -> {
            ActionLinkPanel.handleLeftMouseDown(summary);
            ActionLinkPanel.handleLeftMouseUp(summary);
        });
        assertTrue(summary.isActive());
        // A right-button release at (5, 5), flagged as a popup trigger, opens the link's menu. The
        // first element of the selected menu path is that popup, and its Configure item opens the
        // sections dialog.
        SwingWait.onEdt(() -> ActionLinkPanel.handlePopup(financials, new java.awt.event.MouseEvent(financials,
                java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
        SwingWait.onEdt(() -> SwingWait.click(
                (javax.swing.JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0], "Configure"));
        JDialog sections = SwingWait.waitFor(() -> SwingWait.showing(JDialog.class));
        assertNotNull(sections);
        SwingWait.onEdt(sections::dispose);
        // The rest needs a system without browse support. Where a browser could open, the test
        // stops here as skipped rather than failing.
        org.junit.Assume.assumeFalse("a browser would open", java.awt.Desktop.isDesktopSupported()
                && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE));
        assertEquals("There is no browser to open Company website (https://www.ibm.com)",
                answerMessage(() -> ActionLinkPanel.handleLeftMouseUp(website)));
        SwingWait.onEdt(() -> ActionLinkPanel.handleLeftMouseUp(research));
        // A release on the research link shows a selector menu. Its first item tries to open the
        // research page and ends in the same kind of message.
        SelectorMenu menu = SelectorMenu.getLastShown();
        assertEquals("There is no browser to open Research subscription (http://localhost:8080/pages/research)",
                answerMessage(() -> ((javax.swing.JMenuItem) menu.getComponent(0)).doClick()));
    }

    @Test
    public void scaledValuesThatRoundToZeroShowAPlainZero() {
        assertEquals("0", feature.company.fundamentals.data.ValueFormat.SCALED.format(0));
        // 0.0001 scales to a value that rounds to zero and must print as a bare 0. 1234 prints
        // with three decimals and the K suffix.
        assertEquals("0", feature.company.fundamentals.data.ValueFormat.SCALED.format(0.0001));
        assertEquals("1.234K", feature.company.fundamentals.data.ValueFormat.SCALED.format(1234));
    }

    /** The text of the message the task shows, once the message is closed. */
    private static Object answerMessage(Runnable task) throws Exception {
        // The handler for the message dialog is registered before the task runs, because the
        // dialog appears during the task. The one-element array carries the message out of that
        // handler.
        Object[] text = new Object[1];
        SwingWait.answer(w -> w instanceof JDialog && SwingWait.find((JDialog) w, javax.swing.JOptionPane.class) != null,
                w -> {
                    text[0] = SwingWait.find((JDialog) w, javax.swing.JOptionPane.class).getMessage();
                    w.dispose();
                });
        SwingWait.onEdt(task);
        return text[0];
    }

    @Test
    public void statementTableAndItsColumnInfoAreWrittenAsHtml() throws Exception {
        load("IBM");
        String html = pane.getStatementsView().getHtml();
        assertTrue(html.contains("Total Revenue"));
        assertTrue(html.contains("64,100.00"));
        String[] info = new String[1];
        SwingWait.onEdt(() -> info[0] = pane.getStatementsView().showLink("RES_1"));
        assertTrue(info[0], info[0].contains("Restated after the spin-off"));
    }

    @Test
    public void consensusSummaryQuarterlyAnnualAndNoteAreWrittenAsHtml() throws Exception {
        load("IBM");
        String summary = pane.getConsensusView().getHtml();
        assertTrue(summary.contains("Q1:Mar-27"));
        assertTrue(summary.contains("Earnings per share"));
        ReportWriter writer = new ReportWriter();
        // Renders the consensus table straight into a fresh ReportWriter, so the raw markup can be
        // checked for a value cell that directly follows a closing row tag.
        new ConsensusTable().render(writer, pane.getLogic(), pane.getConsensusView().getContext(), jclient.TopView.REGULAR);
        assertFalse("a value row without its <tr>", writer.getContent().contains("</tr><td"));
        // The view's context carries the period. Changing it and refreshing on the event thread
        // rebuilds the HTML, first for quarterly data and then for annual data.
        pane.getConsensusView().getContext().put(PeriodType.KEY, PeriodType.QUARTERLY);
        SwingWait.onEdt(() -> pane.getConsensusView().refresh());
        assertTrue(pane.getConsensusView().getHtml().contains("1 week ago"));
        pane.getConsensusView().getContext().put(PeriodType.KEY, PeriodType.ANNUAL);
        SwingWait.onEdt(() -> pane.getConsensusView().refresh());
        String annual = pane.getConsensusView().getHtml();
        assertTrue(annual.contains("Mean recommendation"));
        // (?s) lets . match line breaks. The count must appear as 15 between tags and never as
        // 15.0.
        assertTrue("analyst counts are whole numbers", annual.matches("(?s).*>\\s*15\\s*<.*")
                && !annual.matches("(?s).*>\\s*15\\.0\\s*<.*"));
        String[] note = new String[1];
        SwingWait.onEdt(() -> note[0] = pane.getConsensusView().showLink("estimate_note"));
        assertTrue(note[0].contains("Estimates are the mean"));
    }

    @Test
    public void revenueInMillionsIsScaledToThousandsWithTrimmedDecimals() throws Exception {
        load("IBM");
        String summary = pane.getConsensusView().getHtml();
        assertTrue(summary.contains("15.48K"));
        assertTrue("trailing zeros beyond two decimals are dropped", summary.contains("15.90K"));
    }

    @Test
    public void sectionEditorMovesRenamesDeletesRestoresAndSaves() throws Exception {
        SectionControlsPanel controls = new SectionControlsPanel();
        SectionConfigPanel[] editor = new SectionConfigPanel[1];
        SwingWait.onEdt(() -> {
            editor[0] = new SectionConfigPanel(controls, false);
            controls.bind(editor[0]);
            // sectionsOf returns the list the editor changes, so the assertions below see each
            // step as soon as it happens.
            editor[0].onEdit();
        });
        ActiveSections sections = SectionConfigPanel.sectionsOf(editor[0]);
        SwingWait.onEdt(() -> {
            // Selecting row 1 and moving it up brings Financial summary to the top.
            find(editor[0], jtable.basic.BasicTable.class).setRowSelectionInterval(1, 1);
            editor[0].onMoveUpSelected();
        });
        assertEquals("Financial summary", sections.get(0).getName());
        // Each answer is queued before the action that opens its dialog; here the rename prompt
        // gets the text Chart and then OK.
        answer("Rename", "Chart");
        SwingWait.onEdt(() -> editor[0].onRenameSelected());
        assertEquals("Chart", sections.get(0).getName());
        answer("Yes", null);
        // Deleting row 2 after a Yes leaves three sections, with the renamed one still first.
        // Saving writes those three to the repository.
        SwingWait.onEdt(() -> editor[0].deleteRow(2));
        assertEquals(3, sections.size());
        assertEquals("Chart", sections.get(0).getName());
        SwingWait.onEdt(() -> editor[0].saveSections());
        assertEquals(3, ClientContext.getInstance().getServices().getSectionRepository().getSections().size());
        answer("Yes", null);
        // Restore defaults, confirmed with Yes, brings back four sections, and the save that
        // follows stores them.
        SwingWait.onEdt(() -> editor[0].onRestoreDefaults());
        assertEquals(4, sections.size());
        SwingWait.onEdt(() -> editor[0].saveSections());
    }

    /** Answers the next dialog: types the text if given, then presses OK or the button. */
    private static void answer(String button, String text) {
        // button is used only when text is null; when text is given, the dialog is closed through
        // OK.
        SwingWait.answer(w -> w instanceof JDialog, w -> {
            if (text != null) {
                JTextField field = find((JDialog) w, JTextField.class);
                field.setText(text);
                SwingWait.click((JDialog) w, "OK");
            } else {
                SwingWait.click((JDialog) w, button);
            }
        });
    }

    @Test
    public void windowOpensFromTheMenuActionForTheChosenSymbol() throws Exception {
        ClientContext.getInstance().getSymbolSelector().setSymbol("IBM");
        ShowFundamentalsAction action = new ShowFundamentalsAction();
        // The action reads the symbol from the shared symbol selector set just above, and null is
        // passed as its second argument.
        action.perform(ClientContext.getInstance(), null);
        Window window = SwingWait.waitFor(() -> SwingWait.showing(FundamentalsWindow.class));
        assertNotNull(window);
        assertEquals("IBM", action.getLastWindow().getPane().getSymbol());
    }
}
