/*
 * Exercises the news reader windows. Articles go to popups through the shared window manager, or
 * to a docked reader frame fed by the headlines window. Reader content is saved to a
 * WindowConfiguration, written as XML and restored into a new frame, and the reader's history
 * navigation, copy link, related contracts and contract picker are covered too. Swing work runs on
 * the event thread through onEdt, and windows are found by polling Window.getWindows every 50 ms,
 * up to 100 times. The manager comes from the shared client context, so tests close its window
 * when they finish.
 */
package feature.rss.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.WindowConfiguration;

import feature.mt.NewsSource;
import feature.mt.shared.reuters.ReutersArticle;
import feature.rss.HeadlinesWindow;
import feature.rss.NewsItem;
import feature.rss.RssSupport;
import feature.rss.topnews.TopNewsItem;

import jclient.ClientContext;
import jclient.Instrument;

import jfix.ItemType;

import jsecdef.ResultBatch;
import jsecdef.SearchResults;

import mivalia.Util;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.common.WindowSlot;

public class NewsReaderTest {

    /**
     * Every news item in this class uses this source.
     */
    private static final NewsSource DJ = new NewsSource("DJ", "DJ");

    @BeforeClass
    public static void signIn() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
    }

    /**
     * Runs the task with invokeAndWait and hands back its value; a checked exception from the task
     * is wrapped in IllegalStateException, which invokeAndWait then reports as an
     * InvocationTargetException.
     */
    private static <T> T onEdt(Callable<T> task) throws Exception {
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** Waits for the popup with the title to show the text. */
    private static NewsDetailsDialog waitForDialog(String title, String text) throws Exception {
        // Up to 100 looks, 50 ms apart, each made on the event thread; a match is a visible dialog
        // with exactly this title whose content text contains the given text.
        for (int i = 0; i < 100; i++) {
            NewsDetailsDialog found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof NewsDetailsDialog && w.isVisible() && title.equals(((NewsDetailsDialog) w).getTitle())
                            && NewsDetailsDialog.contentOf((NewsDetailsDialog) w).getText().contains(text)) {
                        return (NewsDetailsDialog) w;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog titled " + title + " showing " + text);
    }

    private static NewsreadWindowManager manager() {
        return ClientContext.getInstance().getNewsFeatures().getNewsreadWindowManager();
    }

    @Test
    public void anArticleOpensInThePopupWithItsText() throws Exception {
        JFrame owner = onEdt(JFrame::new);
        onEdt(() -> {
            // The item is shown for symbol IBM with the new frame as owner.
            manager().show(new NewsItem("BZ004", "IBM declares quarterly dividend", DJ, "", true), "IBM", owner);
            return null;
        });
        NewsDetailsDialog dialog = waitForDialog("News - IBM declares quarterly dividend", "regular quarterly dividend");

        // an item shown later waits for its delay; an unknown article shows its error
        onEdt(() -> {
            manager().show(new NewsItem("NOPE", "Gone", DJ, "", false), null, owner);
            return null;
        });
        // Showing the next item makes the earlier dialog undisplayable at once, while the new
        // popup is still awaited.
        assertFalse(dialog.isDisplayable());
        waitForDialog("News - Gone", "Unknown article NOPE");
        onEdt(() -> {
            manager().closeWindow();
            return null;
        });
    }

    /**
     * The same polling as waitForDialog, but for a visible docked frame whose content contains the
     * text.
     */
    private static NewsreadFrame dockedFrame(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            NewsreadFrame found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof NewsreadFrame && w.isVisible() && ((NewsreadFrame) w).getContentPanel().getText().contains(text)) {
                        return (NewsreadFrame) w;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no docked reader showing " + text);
    }

    @Test
    public void aDockedArticleStaysInTheReaderWhilePopupsStillShow() throws Exception {
        HeadlinesWindow headlines = onEdt(HeadlinesWindow::new);
        onEdt(() -> {
            // Two requests in a row; only the headlines of the last symbol may stay in the list.
            headlines.request("AAPL");
            headlines.request("IBM");
            return null;
        });
        // Waits for at least three items, then 200 ms more, so a late AAPL reply would have had
        // time to change the count.
        for (int i = 0; i < 100 && headlines.getList().getModel().getSize() < 3; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals("the earlier symbol's late reply is not shown", 3, (int) onEdt(() -> headlines.getList().getModel().getSize()));
        onEdt(() -> {
            // Clicking the dock box turns docking on, so opening item 1 goes to the docked frame
            // instead of a popup.
            headlines.getDockBox().doClick();
            headlines.open(headlines.getList().getModel().getElementAt(1));
            return null;
        });
        NewsreadFrame frame = dockedFrame("regular quarterly dividend");
        assertEquals("News - IBM declares quarterly dividend", frame.getTitle());
        assertTrue(NewsreadWindow.actionButtonOf(frame).isEnabled());
        assertTrue(NewsreadFrame.getCopyButton(frame).isEnabled());
        assertTrue(frame.getContentPanel().getText().contains("Related:"));

        // the next start shows the saved article with its related contracts again
        onEdt(() -> {
            // Saving on exit writes the content into the frame's configuration, which is then
            // turned into XML and parsed back into a fresh WindowConfiguration, as the next start
            // would read it.
            frame.saveOnExit(true);
            return null;
        });
        WindowConfiguration saved = (WindowConfiguration) XmlParser.parse(XmlGenerator.getXml(frame.getConfiguration(), ""),
                Util.newInstance(WindowConfiguration.class));
        NewsreadFrame restored = onEdt(() -> {
            WindowSlot slot = new WindowSlot(saved);
            // restore builds the window into the slot, and the slot hands it back.
            NewsreadWindowManager.restore(saved, slot);
            return (NewsreadFrame) slot.getWindow();
        });
        assertTrue(restored.getContentPanel().getText().contains("Related:"));
        onEdt(() -> {
            restored.dispose();
            return null;
        });

        // with docking off, the next article pops up and the docked one stays
        onEdt(() -> {
            // A second click turns docking off, so item 0 opens as a popup while the docked frame
            // keeps the IBM article.
            headlines.getDockBox().doClick();
            headlines.open(headlines.getList().getModel().getElementAt(0));
            return null;
        });
        waitForDialog("News - Analysts raise targets for software makers", "price targets");
        assertTrue(frame.getContentPanel().getText().contains("regular quarterly dividend"));
        onEdt(() -> {
            manager().closeWindow();
            frame.dispose();
            headlines.dispose();
            return null;
        });
    }

    @Test
    public void aTopNewsItemOpensItsArticle() throws Exception {
        // as the lineup's top news list asks for it: the list in its window is the owner
        JList<String> list = onEdt(() -> {
            JFrame lineup = new JFrame();
            JList<String> l = new JList<>();
            lineup.add(l);
            lineup.pack();
            return l;
        });
        // Called from the test thread, not inside onEdt.
        manager().openFromTopNews(new TopNewsItem("BZ006", "Microsoft closes at record", DJ, ""), list);
        waitForDialog("News - Microsoft closes at record", "record high");
        onEdt(() -> {
            manager().closeWindow();
            return null;
        });
    }

    @Test
    public void theDockedReaderNavigatesAndKeepsItsContent() throws Exception {
        WindowConfiguration config = new WindowConfiguration(NewsreadWindow.WINDOW_TITLE, "GROUP_NONE");
        // The holder starts with item A1 and null as the second argument.
        NewsreadContentHolder holder = NewsreadContentHolder.create(new NewsItem("A1", "First", DJ, "", true), null);
        NewsreadFrame frame = onEdt(() -> {
            NewsreadFrame f = new NewsreadFrame(config);
            // Content is built before the size and the holder are set.
            f.buildContent();
            f.setSize(300, 200);
            f.setContent(holder, DJ, new RelatedContracts());
            return f;
        });
        onEdt(() -> {
            // Showing two articles in a row leaves A2 current, with A1 behind it in the history.
            holder.showArticle(new ReutersArticle("A1", "First", "first body", ""));
            holder.showArticle(new ReutersArticle("A2", "Second", "second body", ""));
            return null;
        });
        // An empty task flushes whatever showArticle queued on the event thread before the text is
        // read.
        onEdt(() -> null);
        assertTrue(frame.getContentPanel().getText().contains("second body"));
        assertTrue(NewsreadWindow.canPrintOf(frame));
        onEdt(() -> {
            // Going back shows A1 again, retitles the frame and leaves a way forward to A2.
            frame.goBack(false);
            return null;
        });
        assertTrue(frame.getContentPanel().getText().contains("first body"));
        assertEquals("News - First", frame.getTitle());
        assertTrue(holder.canGoForward());

        onEdt(() -> {
            frame.saveOnExit(true);
            return null;
        });
        // Saving stores the holder object itself under CONTENT_KEY, not a copy.
        assertSame(holder, config.getSetting(NewsreadWindow.CONTENT_KEY));

        // the window fits its first content only
        int fitted = frame.getWidth();
        onEdt(() -> {
            frame.setSize(fitted + 33, 200);
            frame.setContent(NewsreadContentHolder.create(new NewsItem("A3", "Third", DJ, "", true), null), DJ, null);
            return null;
        });
        assertEquals(fitted + 33, frame.getWidth());

        // the next start reads the saved window back and shows the same article, with its buttons
        config.setOpen(true);
        WindowConfiguration saved = (WindowConfiguration) XmlParser.parse(XmlGenerator.getXml(config, ""),
                Util.newInstance(WindowConfiguration.class));
        NewsreadFrame restored = onEdt(() -> {
            WindowSlot slot = new WindowSlot(saved);
            NewsreadWindowManager.restore(saved, slot);
            return (NewsreadFrame) slot.getWindow();
        });
        assertTrue(restored.getContentPanel().getText().contains("first body"));
        assertEquals("News - First", restored.getTitle());
        // A holder rebuilt from saved settings reports itself restored.
        assertTrue(restored.getHolder().isRestored());
        assertTrue(NewsreadFrame.getCopyButton(restored).isEnabled());
        assertTrue(NewsreadWindow.actionButtonOf(restored).isEnabled());
        onEdt(() -> {
            restored.dispose();
            return null;
        });
    }

    @Test
    public void copyLinkPutsTheArticleAddressOnTheClipboard() throws Exception {
        NewsreadContentHolder holder = NewsreadContentHolder.create(new NewsItem("A9", "Linked", DJ, "", true), null);
        NewsreadFrame frame = onEdt(() -> new NewsreadFrame(new WindowConfiguration(NewsreadWindow.WINDOW_TITLE, "x")));
        onEdt(() -> {
            holder.showArticle(new ReutersArticle("A9", "Linked", "body", ""));
            frame.setContent(holder, DJ, new RelatedContracts());
            // Runs the action directly with a null event; the clipboard must then hold
            // RssSupport.buildUrl of the source name and the article id.
            new CopyLinkAction(frame, "Copy link").actionPerformed(null);
            return null;
        });
        assertEquals(RssSupport.buildUrl("DJ", "A9"),
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    public void relatedContractsAreCollectedAndListedByType() {
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        Instrument aapl = new Instrument("AAPL", ItemType.STOCK, "SMART", "USD");
        RelatedContracts related = new RelatedContracts();
        SearchResults[] handled = new SearchResults[1];
        // The batch has IBM, AAPL, IBM: the handler still receives all 3 results, while the
        // listing shows each symbol once under its type, AAPL before IBM even though IBM came
        // first.
        new ResultCollector(null, related, results -> handled[0] = results).process(new ResultBatch(Arrays.asList(ibm, aapl, ibm)));
        assertEquals(3, handled[0].size());
        assertEquals("STOCK (AAPL, IBM)", related.toString());

        // a contract without a symbol or a type is recorded, but listed under no type
        related.add(new Instrument(null, ItemType.STOCK, "SMART", "USD"));
        related.add(new Instrument("XYZ", null, "SMART", "USD"));
        // 3 from the batch, duplicate included, plus 2 added here gives 5, so getContracts keeps
        // every contract even when the listing leaves it out.
        assertEquals(5, related.getContracts().size());
        assertEquals("STOCK (AAPL, IBM)", related.toString());

        TagListRegistry tags = new TagListRegistry(new AccessMarker());
        // getOrCreate returns the same object for the same name, and get finds it by name.
        assertSame(tags.getOrCreate("OPT"), tags.getOrCreate("OPT"));
        assertEquals("OPT", tags.get("OPT").toString());
    }

    /**
     * Same polling as waitForDialog, for the first visible window of the given type.
     */
    private static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            Window found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isVisible()) {
                        return w;
                    }
                }
                return null;
            });
            if (found != null) {
                return type.cast(found);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Clicks every matching button in the tree, not only the first, searching depth-first.
     */
    private static void press(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                ((JButton) c).doClick();
            } else if (c instanceof Container) {
                press((Container) c, text);
            }
        }
    }

    @Test
    public void theArticlesRelatedContractIsPickedAndCancelPicksNothing() throws Exception {
        JFrame owner = onEdt(JFrame::new);
        onEdt(() -> {
            manager().show(new NewsItem("BZ003", "Tech shares lead the market", DJ, "", true), "MSFT", owner);
            return null;
        });
        NewsDetailsDialog dialog = waitForDialog("News - Tech shares lead the market", "Related:");
        NewsContentPanel panel = NewsDetailsDialog.contentOf(dialog);

        // Queued with invokeLater rather than waited on, so the test thread can go on to find the
        // picker and press its buttons.
        SwingUtilities.invokeLater(panel::openRelated);
        ContractListSelectionDialog cancelled = waitForWindow(ContractListSelectionDialog.class);
        onEdt(() -> {
            press(cancelled.getContentPane(), "Cancel");
            return null;
        });
        // Cancel leaves the picker's selection as Instrument.EMPTY.
        assertSame(Instrument.EMPTY, cancelled.getSelected());

        SwingUtilities.invokeLater(panel::openRelated);
        ContractListSelectionDialog picker = waitForWindow(ContractListSelectionDialog.class);
        onEdt(() -> {
            press(picker.getContentPane(), "OK");
            return null;
        });
        // OK with the preset selection picks AAPL, and a headlines window then appears and is
        // closed with the popup.
        assertEquals("AAPL", picker.getSelected().getSymbol());
        HeadlinesWindow headlines = waitForWindow(HeadlinesWindow.class);
        onEdt(() -> {
            headlines.dispose();
            manager().closeWindow();
            return null;
        });
    }

    @Test
    public void theContractPickerAnswersTheChosenContract() throws Exception {
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        Instrument msft = new Instrument("MSFT", ItemType.STOCK, "SMART", "USD");
        JFrame owner = onEdt(JFrame::new);
        ContractListSelectionDialog dialog = onEdt(
                () -> ContractListSelectionDialog.create(owner, Arrays.asList(msft, ibm, msft), true));
        onEdt(() -> {
            ContractListSelectionDialog.acceptSelection(dialog);
            return null;
        });
        // The accepted choice is the very IBM object passed in, even though MSFT came first in the
        // list.
        assertSame(ibm, dialog.getSelected());
        // With an empty list and false, the selection stays EMPTY, yet the dialog still gets a
        // title.
        ContractListSelectionDialog empty = onEdt(() -> ContractListSelectionDialog.create(owner, Arrays.asList(), false));
        assertSame(Instrument.EMPTY, empty.getSelected());
        assertNotNull(empty.getTitle());
    }
}
