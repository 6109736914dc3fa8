package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;

import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.logic.ViewContext;
import feature.ui.popup.PopupWindow;

import jclient.TopView;

/**
 * Shows a report section as HTML; a link clicked in it opens the section's text for the link in a
 * popup.
 */
class ReportView extends JPanel {

    private final ReportSection section;
    private final FundamentalsLogic logic;
    private final ViewContext context = new ViewContext();
    private final JEditorPane pane = new JEditorPane("text/html", "");
    private PopupWindow popup;

    ReportView(ReportSection section, FundamentalsLogic logic) {
        super(new BorderLayout());
        this.section = section;
        this.logic = logic;
        pane.setEditable(false);
        pane.addHyperlinkListener(e -> {
            // Only a click is handled; the hover events ENTERED and EXITED are ignored. The
            // description is the raw href, so ids that are not URLs work.
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                showLink(e.getDescription());
            }
        });
        add(pane, BorderLayout.CENTER);
    }

    ViewContext getContext() {
        return context;
    }

    String getHtml() {
        return pane.getText();
    }

    /**
     * Writes the section again from the logic's current data.
     */
    void refresh() {
        // Nothing is written until a symbol is loaded, and the previous HTML stays.
        if (logic.getSymbol() == null) {
            return;
        }
        ReportWriter writer = new ReportWriter();
        section.render(writer, logic, context, TopView.REGULAR);
        pane.setText(writer.toHtml());
        // setText leaves the view where it was; moving the caret to 0 scrolls back to the top.
        pane.setCaretPosition(0);
    }

    /**
     * The section's text for the link, shown in a popup; returns that text.
     */
    String showLink(String link) {
        ReportWriter writer = new ReportWriter();
        section.render(writer, logic, context, link);
        // Only one popup at a time: the previous one is closed before the new one opens.
        if (popup != null) {
            popup.close();
        }
        popup = new PopupWindow(this, writer.toHtml());
        popup.show();
        // Returns the written content rather than the HTML given to the popup.
        return writer.getContent();
    }
}
