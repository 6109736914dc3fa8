package feature.rss.details;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import feature.mt.ContentReader;
import feature.rss.HeadlinesWindow;

import jclient.Instrument;

/**
 * Shows a holder's article as HTML through its reader, with a link to the contracts it is about.
 * The holder is the panel's document and model; its history is the panel's back and forward history.
 */
public class NewsContentPanel extends JPanel {

    /**
     * The link target meaning "related contracts"; showArticle writes it and the hyperlink
     * listener matches it.
     */
    private static final String RELATED = "related";

    private final JEditorPane editor = new JEditorPane("text/html", "");
    /**
     * Starts on the shared EMPTY holder and default reader, so showArticle works before any load.
     */
    private NewsreadContentHolder holder = NewsreadContentHolder.EMPTY;
    private ContentReader reader = NewsreadContentHolder.defaultReader();

    public NewsContentPanel() {
        super(new BorderLayout());
        editor.setEditable(false);
        editor.addHyperlinkListener(e -> {
            // Only clicks, not hovers, act, and only on the related link; other links are ignored.
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && RELATED.equals(e.getDescription())) {
                openRelated();
            }
        });
        add(new JScrollPane(editor), BorderLayout.CENTER);
    }

    public void load(feature.mt.NewsSource source, ContentReader reader, ReaderSettings settings,
            NewsreadContentHolder holder) {
        this.holder = holder;
        this.reader = reader;
        // Without settings the editor keeps its current font.
        if (settings != null) {
            editor.setFont(settings.getFont());
        }
        showArticle();
    }

    /** Shows the holder's current article again, for the query and its related contracts. */
    public void display(String query, feature.mt.NewsSource source, RelatedContracts contracts, String filter) {
        // The arguments are not used; the article and contracts come from the holder alone.
        showArticle();
    }

    private void showArticle() {
        String html = reader.toHtml(holder.getArticle());
        String related = holder.getContracts().toString();
        if (!related.isEmpty()) {
            // The link goes just before the closing body tag; HTML without one gets no link.
            html = html.replace("</body>", "<p>Related: <a href=\"" + RELATED + "\">" + related + "</a></p></body>");
        }
        editor.setText(html);
        // Each article opens at its start.
        editor.setCaretPosition(0);
    }

    /** Shows the headlines of the related contract the user picks. */
    void openRelated() {
        Instrument chosen = holder.getContracts().pick(SwingUtilities.getWindowAncestor(this));
        // Nothing opens when pick gives an empty instrument.
        if (!Instrument.isEmpty(chosen)) {
            HeadlinesWindow headlines = new HeadlinesWindow();
            headlines.setVisible(true);
            headlines.request(chosen.getSymbol());
        }
    }

    /**
     * Document and model are the same holder.
     */
    public NewsreadContentHolder getDocument() {
        return holder;
    }

    public NewsreadContentHolder getModel() {
        return holder;
    }

    public String getText() {
        return editor.getText();
    }

    JEditorPane getEditor() {
        return editor;
    }

    public boolean hasBackHistory() {
        return holder.canGoBack();
    }

    public boolean hasForwardHistory() {
        return holder.canGoForward();
    }

    @Override
    public void setFont(java.awt.Font font) {
        super.setFont(font);
        // The editor field is still null while JPanel's constructor runs, and the look and feel
        // may set a font then.
        if (editor != null) {
            editor.setFont(font);
        }
    }
}
