package feature.rss.details;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.mt.ContentReader;

/**
 * Shows a holder's article as HTML through its reader. The holder is the panel's document and
 * model; its history is the panel's back and forward history.
 */
public class NewsContentPanel extends JPanel {

    private final JEditorPane editor = new JEditorPane("text/html", "");
    private NewsreadContentHolder holder = NewsreadContentHolder.EMPTY;
    private ContentReader reader = NewsreadContentHolder.defaultReader();

    public NewsContentPanel() {
        super(new BorderLayout());
        editor.setEditable(false);
        add(new JScrollPane(editor), BorderLayout.CENTER);
    }

    public void load(feature.mt.NewsSource source, ContentReader reader, ReaderSettings settings,
            NewsreadContentHolder holder) {
        this.holder = holder;
        this.reader = reader;
        if (settings != null) {
            editor.setFont(settings.getFont());
        }
        editor.setText(reader.toHtml(holder.getArticle()));
        editor.setCaretPosition(0);
    }

    /** Shows the holder's current article again, for the query and its related contracts. */
    public void display(String query, feature.mt.NewsSource source, RelatedContracts contracts, String filter) {
        editor.setText(reader.toHtml(holder.getArticle()));
        editor.setCaretPosition(0);
    }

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
        if (editor != null) {
            editor.setFont(font);
        }
    }
}
