package jclient;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.MenuFactory;

import jsecdef.SearchCallback;

/**
 * A contract menu: the popup its menu factory builds, shown at an anchor; the contract chosen in it
 * goes to the callback.
 */
public class ParentPanel extends JPanel {

    private final SearchCallback callback;
    private final ContractMenuFlavour flavour;
    /**
     * A null factory set through setMenuFactory makes show fall back to a plain JPopupMenu
     * carrying only the title.
     */
    private MenuFactory menuFactory = new jclient.selectmenu.ContractMenuFactory();
    private JPopupMenu popup;
    private Component anchorComponent;

    /**
     * One item per accelerator: registering the same accelerator again replaces the earlier item.
     */
    private final java.util.Map<TypeMenu$Accelerators, jclient.selectmenu.BasePasswordMenu> accelerators =
            new java.util.EnumMap<>(TypeMenu$Accelerators.class);
    private String code;
    private String title;
    private PendingRequest pendingRequest;
    private boolean pinned;

    public ParentPanel(SearchCallback callback, ContractMenuFlavour flavour) {
        this.callback = callback;
        this.flavour = flavour;
    }

    public SearchCallback getCallback() {
        return callback;
    }

    public ContractMenuFlavour getFlavour() {
        return flavour;
    }

    public void setMenuFactory(MenuFactory menuFactory) {
        this.menuFactory = menuFactory;
    }

    public Component getAnchorComponent() {
        return anchorComponent;
    }

    public JPopupMenu getPopup() {
        return popup;
    }

    /**
     * Builds the menu and shows it under the anchor (while the anchor is on screen).
     */
    public void show(String title, JComponent anchor) {
        // The anchor is stored even when it is null or off screen, so reopen can build under it
        // later.
        anchorComponent = anchor;
        // Every show builds a new popup and replaces the previous one.
        popup = menuFactory != null ? menuFactory.createMenu(this, title) : new JPopupMenu(title);
        // JPopupMenu.show throws when its invoker is not on screen, so a popup for a hidden anchor
        // is built but not shown.
        if (anchor != null && anchor.isShowing()) {
            // The y offset is the anchor's height, so the popup opens at the anchor's bottom edge.
            // For a 24-pixel-high anchor it opens 24 pixels below the anchor's top.
            popup.show(anchor, 0, anchor.getHeight());
        }
    }

    /** The symbol the menu is for. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    /** The owner the menu's entries send their results to: the callback. */
    public SearchCallback getSettings() {
        return callback;
    }

    public PendingRequest getPendingRequest() {
        return pendingRequest;
    }

    /** Starts the menu's request for its symbol (called when the menu is built). */
    public void startRequest(String title) {
        this.title = title;
        // An earlier setCode wins over the title. Once code is set, later calls keep it.
        if (code == null) {
            code = title;
        }
        // The previous request is replaced without being cancelled.
        pendingRequest = new PendingRequest(code);
    }

    public int getCount() {
        return getComponentCount();
    }

    public java.awt.Dimension getDialogSize() {
        // Fixed at 460 by 300 whatever the menu holds.
        return new java.awt.Dimension(460, 300);
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public jclient.selectmenu.BasePasswordMenu find(TypeMenu$Accelerators accelerator) {
        return accelerators.get(accelerator);
    }

    public void register(TypeMenu$Accelerators accelerator, jclient.selectmenu.BasePasswordMenu item) {
        accelerators.put(accelerator, item);
    }

    public int count() {
        return getComponentCount();
    }

    public void addComponent(Component c) {
        add(c);
    }

    /** The panel the menu is built in before the factory moves it into the popup. */
    public JComponent getItemPanel() {
        return this;
    }

    public boolean hasItems() {
        return getComponentCount() > 0;
    }

    /** Showing is the popup's showing. */
    @Override
    public boolean isShowing() {
        // Follows the popup, not this panel, so it is false before the first show.
        return popup != null && popup.isShowing();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Hiding the panel hides the popup too. Making it visible does not show the popup again.
        if (!visible && popup != null) {
            popup.setVisible(false);
        }
    }

    /** Builds the menu again for its symbol and shows it under its anchor. */
    public void reopen() {
        // An anchor that is not a JComponent becomes null here, so the menu is rebuilt but not
        // shown. The title is null until startRequest runs.
        show(title, anchorComponent instanceof JComponent ? (JComponent) anchorComponent : null);
    }
}
