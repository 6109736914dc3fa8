package jclient;

import java.awt.Desktop;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.selector.SelectorEntry;

import jhotkey.HotkeyAction;
import jhotkey.HotkeyException;

import jutils.StringUtils;

/**
 * Opens the pages named by selector entries (research, subscriptions) and remembers what it opened: the
 * window of the action registered under the entry's key, else the entry's web address (the key itself
 * when it is one, else under the setting workstation.pagesUrl) in the system browser, with a message
 * where there is none.
 */
public class Navigator {

    private final List<SelectorEntry> opened = new ArrayList<>();

    /**
     * Opens the pages; with replace the pages opened before are forgotten.
     */
    public void open(SelectorEntry[] entries, boolean replace) {
        if (replace) {
            opened.clear();
        }
        if (entries != null) {
            // Entries are remembered before opening, so ones that fail to open stay in the opened
            // list.
            opened.addAll(Arrays.asList(entries));
            for (SelectorEntry entry : entries) {
                open(entry);
            }
        }
    }

    private void open(SelectorEntry entry) {
        ClientContext context = ClientContext.getInstance();
        HotkeyAction action = context.getHotkeyManager().getAction(entry.getKey());
        try {
            if (action != null) {
                // A registered action wins over any web address; nothing is browsed then.
                action.perform(context, ClientContext.getMainFrame());
                return;
            }
            URI address = address(entry);
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(address);
            } else {
                StringUtils.showMessage(ClientContext.getMainFrame(),
                        "There is no browser to open " + entry.getName() + " (" + address + ")");
            }
        } catch (HotkeyException | java.io.IOException | RuntimeException e) {
            // Any failure, a malformed address included, becomes a message instead of stopping the
            // remaining entries.
            StringUtils.showMessage(ClientContext.getMainFrame(), entry.getName() + ": " + e.getMessage());
        }
    }

    /** The entry's web address. */
    static URI address(SelectorEntry entry) {
        // Spaces become '+' so the key parses as a URI. Example: relative key "Market News" gives
        // the pagesUrl base plus "/market+news".
        URI key = URI.create(entry.getKey().replace(' ', '+'));
        return key.isAbsolute() ? key
                : URI.create(System.getProperty("workstation.pagesUrl", "http://localhost:8080/pages") + "/"
                        + key.toString().toLowerCase());
    }

    /**
     * The live list, not a copy; callers see later opens.
     */
    public List<SelectorEntry> getOpened() {
        return opened;
    }
}
