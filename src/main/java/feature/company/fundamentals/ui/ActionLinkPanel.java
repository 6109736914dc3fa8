/*
 * Shows one fundamentals item's title as a clickable HTML link and turns mouse input on it into
 * navigation. A LinkMouseHandler, given this panel, calls back through the static package
 * accessors. A press draws the title bold and blue. A release drops that highlight and then does
 * one of three things: shows a selector menu for an unavailable item, opens an external item
 * through the session navigator, or fires the supplied action. The active and enabled flags decide
 * how the title is drawn, and while either blocks clicks, presses and releases do nothing.
 */
package feature.company.fundamentals.ui;

import feature.ssoserver.SsoAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import jclient.ClientContext;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.types.FundamentalsItem;
import feature.company.fundamentals.types.FundamentalsType;
import feature.selector.SelectorEntry;
import feature.selector.menu.SelectorMenu;
import trader.common.ComponentUtil;
import trader.common.Constants;
import trader.common.tag.Labels;
import trader.common.tag.TagMenuItem;

import veldaren.IconComponent;
import veldaren.StyledPopupMenu;
import veldaren.html.HtmlPaneFactory;

public class ActionLinkPanel extends JPanel {
    /**
     * Read once from UIManager when the class loads and shared by every panel; helper classes get
     * it through getDisabledBackground.
     */
    private static Color disabledBackground = UIManager.getColor("Feature.disabledHighContrastBackground");

    private final FundamentalsContext fundamentals;
    private final JTextPane textPane;
    private final FundamentalsItem item;
    private final Action action;
    /**
     * True for the currently applied item: the title renders bold without a link and clicks are
     * ignored.
     */
    private boolean active;
    /**
     * Created lazily by getPopupMenu on the first popup request for a configurable item.
     */
    private JPopupMenu popupMenu;
    /**
     * Created with the panel, but its ConfigureListener is attached only when the popup is first
     * built.
     */
    private JMenuItem configureItem = new TagMenuItem("Configure");

    public boolean isActive() {
        return active;
    }

    public FundamentalsItem getItem() {
        return item;
    }

    private ClientContext getSession(){
        return ClientContext.getInstance();
    }

    public ActionLinkPanel(FundamentalsContext fundamentals, FundamentalsItem item, Action action) {
        super();
        setLayout(new BorderLayout());

        this.fundamentals = fundamentals;
        this.item = item;
        this.action = action;
        // The handler gets this panel so it can reach the private press, release and popup logic
        // through the static accessors below.
        textPane = HtmlPaneFactory.getInstance().createTextPane("", ComponentUtil.scaleFont(UIManager.getFont("Label.font")), new LinkMouseHandler(this));
        if ( item.getType()==FundamentalsType.SUMMARY){
            textPane.setFont( ComponentUtil.boldFont(ComponentUtil.scaleFont(textPane.getFont())) );
        }
        // Renders the initial title from the enabled state at construction, with no highlight.
        updateText(false);
        JPanel labelPanel = ComponentUtil.createFlowPanel(2);
        labelPanel.add(textPane);
        // Configurable items get an info icon carrying the item tooltip; registering it with the
        // shared ToolTipManager makes that tooltip appear on hover.
        if ( item.getMarker()== Labels.CONFIGURABLE ) {
            JComponent infoIcon = new IconComponent(Constants.INFO_ICON);
            infoIcon.setToolTipText(item.getTooltip());
            ToolTipManager.sharedInstance().registerComponent(infoIcon);
            labelPanel.add(Box.createHorizontalStrut(3));
            labelPanel.add(infoIcon);
        }
        // Only items that are both available and direct sit straight in the panel; all others go
        // inside a WrapperPanel that also holds a reference to this panel.
        if ( item.isAvailable() && item.isDirect() ) {
            add(labelPanel, BorderLayout.CENTER);
        } else {
            JPanel wrapper = new WrapperPanel(this);
            wrapper.add(labelPanel, BorderLayout.CENTER);
            add(wrapper, BorderLayout.CENTER);
        }
    }

    public void setActive(boolean active) {
        boolean oldActive = this.active;
        this.active = active;
        // Re-renders only on a real change, which also clears any press highlight.
        if ( oldActive!=this.active ) {
            updateText(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Despite its name, oldActive holds the previous enabled state; it is read before
        // super.setEnabled so the comparison can see the change.
        boolean oldActive = isEnabled();
        super.setEnabled(enabled);
        if ( enabled!=oldActive ) {
            updateText(false);
        }
    }

    /**
     * When disabled, the bare title is set with no html wrapper or link. When enabled, a normal
     * title becomes "<html><a href="#apply">Title</a></html>", and an active or pressed title
     * becomes bold instead of linked, e.g. highlight gives "<html><font
     * color=#0000ff><b>Title</b></font></html>".
     */
    private void updateText(boolean highlight){
        StringBuffer html = new StringBuffer();
        if ( isEnabled() ) {
            if ( highlight ) {
                html.append("<html><font color=#0000ff>");
            } else {
                html.append("<html>");
            }
            if ( active || highlight){
                html.append("<b>");
            } else {
                html.append("<a href=\"#apply\">");
            }
        }
        html.append(item.getTitle());
        if ( isEnabled() ) {
            if ( active || highlight){
                html.append("</b>");
            } else {
                html.append("</a>");
            }
            if ( highlight ) {
                html.append("</font>");
            }
            html.append("</html>");
        }
        textPane.setText(html.toString());
    }

    private void showPopup(MouseEvent e) {
        // Only configurable items show a menu, but the event is consumed in every case so no other
        // listener acts on it.
        if ( item.getMarker()== Labels.CONFIGURABLE ) {
            JPopupMenu popupMenu = getPopupMenu();
            if (popupMenu!=null){
                popupMenu.show(e.getComponent(), e.getX(), e.getY());
            }
        }
        e.consume();
    }

    private JPopupMenu getPopupMenu() {
        // The listener is added only inside this null check, so repeated popups never attach it
        // twice.
        if ( popupMenu==null ) {
            popupMenu = new StyledPopupMenu();
            configureItem.addActionListener(new ConfigureListener(this));
            popupMenu.add(configureItem);
        }
        return popupMenu;
    }

    private void onLeftMouseUp(){
        // Same guard as on press, so an active or disabled link never dispatches.
        if ( active || !isEnabled() ) {
            return;
        }
        // Drops the bold blue press highlight before any dispatch.
        updateText(false);
        // An item that can't be opened directly shows a selector menu built from its required
        // selectors; the callback keeps this panel for later handling.
        if ( !item.isAvailable() ) { //不能点击跳转到该项目页面
            SelectorEntry[] requirements = item.getSelectors();
            SelectorMenu.show(new SelectorCallback(this, requirements), null);
            return;
        } else {
            // External items are opened here and do not fire the action.
            if ( item.isExternal()) {
                openItem(item);
                return;
            }
        }
        // The event source is the item itself, and the command "apply" matches the link href
        // written by updateText.
        this.action.actionPerformed(new ActionEvent(this.item, ActionEvent.ACTION_FIRST , "apply"));
    }

    private void openItem(FundamentalsItem item){
        // Opens only items that have a remote message; when SSO is required, it is launched before
        // the navigator opens the item's selectors.
        if ( item.getMessage()==null ) {
            return;
        }
        if ( !item.getMessage().isRemote() ) {
            return;
        }
        if ( item.getMessage().requiresSso()) {
            SsoAction.launch(item.getSsoTarget());
        }
        getSession().getNavigator().open(item.getSelectors(), false);
    }

    private void onLeftMouseDown() {
        if ( active || !isEnabled() ) {
            return;
        }
        // Text width can change when it turns bold, so the layout is revalidated before
        // repainting.
        updateText(true);
        revalidate();
        repaint();
    }

    // access for the helper classes of this package
    static void handleLeftMouseDown(ActionLinkPanel panel) {
        panel.onLeftMouseDown();
    }

    static void handlePopup(ActionLinkPanel panel, MouseEvent e) {
        panel.showPopup(e);
    }

    static void handleLeftMouseUp(ActionLinkPanel panel) {
        panel.onLeftMouseUp();
    }

    static FundamentalsItem itemOf(ActionLinkPanel panel) {
        return panel.item;
    }

    static ClientContext sessionOf(ActionLinkPanel panel) {
        return panel.getSession();
    }

    static FundamentalsContext contextOf(ActionLinkPanel panel) {
        return panel.fundamentals;
    }

    static void openItem(ActionLinkPanel panel, FundamentalsItem item) {
        panel.openItem(item);
    }

    static Action actionOf(ActionLinkPanel panel) {
        return panel.action;
    }

    static Color getDisabledBackground() {
        return disabledBackground;
    }
}
