package feature.rss.details;

import javax.swing.JButton;
import javax.swing.JMenuBar;

import belvalio.WindowConfiguration;

import trader.common.tag.Labels;

/**
 * The docked newsread window of a window group's slot: the news window with a copy-link button,
 * saved in the slot's window configuration.
 */
public class NewsreadFrame extends NewsreadWindow {

    private JButton copyButton;
    private feature.mt.NewsSource source;

    public NewsreadFrame(WindowConfiguration settings) {
        super(NewsreadWindow.WINDOW_TITLE);
        setConfiguration(settings);
    }

    /** Adds the print and copy-link buttons; the print button takes the place of the print item. */
    public void buildContent() {
        // Without a menu bar yet, the frame makes one so the buttons have somewhere to go.
        if (getJMenuBar() == null) {
            setJMenuBar(new JMenuBar());
        }
        // The bar is cleared first, so calling buildContent again still leaves one print and one
        // copy-link button.
        getJMenuBar().removeAll();
        JButton print = new JButton(new PrintNewsAction(this, Labels.PRINT.getText()));
        getJMenuBar().add(NewsreadWindow.setActionButton(this, print));
        getJMenuBar().add(new CopyLinkAction(this, Labels.COPY_LINK.getText()).getButton());
    }

    /** Takes the saved bounds and the saved content, with the content's source for its link. */
    public void restoreLayout() {
        restoreState();
        source = getHolder().getSource();
        // The copy-link button may not exist yet; when it does, it is enabled only while hasLink
        // holds.
        if (copyButton != null) {
            copyButton.setEnabled(hasLink(this));
        }
    }

    public void setContent(NewsreadContentHolder holder, feature.mt.NewsSource source, RelatedContracts contracts) {
        this.source = source;
        // New reader settings give the news font.
        showContent(holder, NewsreadContentHolder.defaultReader(), new ReaderSettings());
        if (copyButton != null) {
            copyButton.setEnabled(hasLink(this));
        }
        // Marks the frame as changed after new content is shown.
        setDirty(true);
    }

    /** Content loaded while the frame was found: it replaces the current one. */
    public void addContent(NewsreadContentHolder holder, feature.mt.NewsSource source, RelatedContracts contracts) {
        setContent(holder, source, contracts);
    }

    /**
     * A link needs both a source and an article; if either is missing, copy-link stays disabled.
     */
    static boolean hasLink(NewsreadFrame frame) {
        return frame.source != null && getContent(frame).getArticle() != null;
    }

    static feature.mt.NewsSource getSource(NewsreadFrame frame) {
        return frame.source;
    }

    static NewsreadContentHolder getContent(NewsreadFrame frame) {
        return frame.getHolder();
    }

    static JButton getCopyButton(NewsreadFrame frame) {
        return frame.copyButton;
    }

    static void setCopyButton(NewsreadFrame frame, JButton button) {
        frame.copyButton = button;
    }
}
