/*
 * Builds the header strip above the daily lineup: a title row with an optional logo and analyst
 * badge, a left column with the go-to-daily and analyst buttons, a right column with the toggle
 * button and an auto-start link, and a footer with a clock, a price widget and the user's display
 * name. The constructor assembles these parts and registers property and login listeners with the
 * client context. destroy removes those listeners and disposes the price widget, so it has to run
 * when the panel is dropped. The listener classes of the package reach private state through the
 * static accessors at the end. scheduleRefresh detaches the window-drag mouse listener and lets
 * LineupAttachTask attach it again after a delay of 300.
 */
package feature.lineup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ButtonUI;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.PriceWidget;

import jfix.FixRoute;
import jfix.FixSession;

import veldaren.plaf.JtsRoundedButtonUI;

import jutils.ColorPalette;
import jutils.TextUtils;

import trader.common.ComponentUtil;
import trader.common.Constants;
import trader.common.tag.Labels;

import obtator.jutils.RuntimeSwitches;
import obtator.jutils.thread.Scheduler;
import obtator.trader.common.Disposable;

/**
 * Header of the daily lineup with its title, buttons and a status bar.
 */
public class DailyLineupPanel extends JPanel implements Disposable {
    /**
     * Passed to ComponentUtil.adjustInsets for both the go-to-daily button and the analyst button.
     */
    private static final int BUTTON_OFFSET = -4;
    /**
     * Added to the title label's default font size, so a default size of 12 gives a 40-point serif
     * bold title.
     */
    private static final int TITLE_FONT_EXTRA = 28;
    /**
     * Size change applied to the go-to-daily button's font; the analyst button then copies that
     * font.
     */
    private static final int NO_OFFSET = -1;
    /**
     * Padding around the auto-start link under the toggle button: 3 at the top, 6 at the bottom
     * and 7 on the right.
     */
    private static final Insets PANEL_INSETS = new Insets(3, 0, 6, 7);
    private JPanel headerPanel;
    private JPanel analystHeader;
    private JButton actionButton, toggleButton;
    private JPanel rightPanel, leftPanel;
    private Component spacer;
    private JLabel linkLabel;
    private JPanel bottomPanel;
    private JLabel updateLabel;

    private PriceWidget priceWidget;
    private JPanel priceWidgetPanel;
    /**
     * Drag listener taken from the parent window's title bar. LineupAttachTask stores it through
     * setMouseListener, and removeMouseListeners detaches it; until the first attach it stays
     * null.
     */
    private MouseInputListener mouseListener;
    /**
     * Must be assigned before createButtons runs, because createButtons installs it on the link
     * label.
     */
    private feature.ui.HoverMouseListener hoverListener;
    /**
     * Both listeners are registered in the constructor and removed in destroy.
     */
    private final PropertyChangeListener propertyListener = new LineupPropertyListener(this);
    private final jclient.login.LoginListener loginListener = new LineupLoginListener(this);

    /**
     * Scheduled by scheduleRefresh, and scheduled again by LineupAttachTask itself while no drag
     * listener can be found.
     */
    private final Runnable attachTask = new LineupAttachTask(this);

    /**
     * Created on the first scheduleRefresh call; later calls restart it instead of creating a
     * second one.
     */
    private Scheduler refreshTimer;

    /**
     * Reads the configuration on each call, so the auto-start state is current whenever the link
     * text is built.
     */
    private DailyLineupConfig getLineupConfig() {
        return getApplication().getConfiguration().getFeatureConfig().getDailyLineupConfig();
    }

    private static ClientContext getApplication() {
        return ClientContext.getInstance();
    }

    public DailyLineupPanel() {
        super();
        // Set before createButtons, which attaches this listener to the link label.
        hoverListener = new AutoStartToggleListener(this);
        // updateAnalystVisibility casts getLayout() to StretchBorderLayout to set the centre
        // offset, so the panel has to keep this layout.
        veldaren.wintab.StretchBorderLayout flow = new veldaren.wintab.StretchBorderLayout();
        flow.setFillWidth(true);
        flow.setFillHeight(true);
        setLayout(flow);
        setOpaque(true);
        setBackground(ColorPalette.LINEUP_BACKGROUND);

        headerPanel = ComponentUtil.createBoxPanel(2);
        headerPanel.setOpaque(false);
        JLabel title = Labels.DAILY_LINEUP.createLabel();
        title.setBorder(BorderFactory.createEmptyBorder(0, 0, 8, 0));
        // Serif bold at the label's default size plus TITLE_FONT_EXTRA.
        title.setFont(new Font("Serif", Font.BOLD,
                title.getFont().getSize() + TITLE_FONT_EXTRA));
        // The logo is added only in branded builds, and before the title so it comes first in the
        // header row.
        if (getApplication().isBranded()) {
            JLabel image = new JLabel(Constants.LOGO.getIcon());
            headerPanel.add(image);
            image.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 5));
        }
        headerPanel.add(title);

        // Runs before the adds below because it creates leftPanel, rightPanel, actionButton and
        // analystHeader, all of which those adds and updateAnalystVisibility use.
        createButtons();

        add(leftPanel, BorderLayout.WEST);
        add(rightPanel, BorderLayout.EAST);
        // The 5-pixel right padding applies when there are no custom window decorations or when
        // the classic theme is on.
        if (!RuntimeSwitches.hasCustomWindowDecorations()
                || RuntimeSwitches.isClassicTheme()) {
            rightPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        }
        // Runs after headerPanel and leftPanel exist, because it adds or removes the analyst badge
        // and button in them.
        updateAnalystVisibility();
        add(headerPanel, BorderLayout.CENTER);

        createBottomPanel();
        add(bottomPanel, BorderLayout.SOUTH);

        // Fixes the preferred height at 71 and keeps the computed preferred width.
        setPreferredSize(new Dimension(getPreferredSize().width, 71));

        getApplication().getPropertyNotifier().addListener(propertyListener);
        getApplication().getSession().getLoginManager().addLoginListener(loginListener);
    }

    /**
     * Builds the footer: the footer title on the west, the user's display name in the centre, and
     * the clock with the price widget on the east.
     */
    private void createBottomPanel() {
        veldaren.wintab.StretchBorderLayout topbottomFlow = new veldaren.wintab.StretchBorderLayout();
        topbottomFlow.setFillWidth(true);
        topbottomFlow.setFillHeight(true);
        bottomPanel = new JPanel(topbottomFlow);
        bottomPanel.setOpaque(false);
        bottomPanel.setBorder(BorderFactory.createCompoundBorder(
                new veldaren.border.SideLineBorder(ColorPalette.LINEUP_BORDER, 1, false, false, false,
                        true), new veldaren.border.SideLineBorder(ColorPalette.LINEUP_BORDER, 1, false, false,
                        true, false)));
        JLabel barel = Labels.FOOTER_TITLE.createLabel();
        Font sub = new Font("Serif", Font.PLAIN, barel.getFont().getSize());
        barel.setFont(sub);
        barel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        bottomPanel.add(barel, BorderLayout.WEST);

        JLabel time = new JLabel(jclient.page.ClockDisplay.getInstance().getText());
        time.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));

        JPanel priceRighthandPanel = ComponentUtil.createBoxPanel(2);
        priceRighthandPanel.setOpaque(false);

        priceRighthandPanel.add(time);
        priceRighthandPanel.add(ComponentUtil.createHorizontalStrut(5));
        // find the length of the right hand panel so the price info extends
        // to the correct width
        initPriceWidget();
        // The footer font replaces the default font that initPriceWidget set.
        priceWidget.getComponent().setFont(sub);
        priceRighthandPanel.add(priceWidgetPanel);
        // Pads the east group so it is at least as wide as the footer title. For example, a title
        // of 200, a widget panel of 80, the 5 strut and a clock of 60 give 200 − 145 = 55.
        // Negative results are clamped to 0.
        int space = Math.max(barel.getPreferredSize().width - (priceWidgetPanel.getPreferredSize().width
                + 5 + time.getPreferredSize().width), 0);
        // Inserted at index 0 so the padding comes before the clock.
        priceRighthandPanel.add(ComponentUtil.createHorizontalStrut(space), 0);
        bottomPanel.add(priceRighthandPanel, BorderLayout.EAST);

        updateLabel = new JLabel();
        updateLabel.setFont(sub);
        updateLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Needs updateLabel, which is created just above.
        updateTitle();
        bottomPanel.add(updateLabel, BorderLayout.CENTER);
        // Arranges for the drag listener to be attached once the panel has been placed in its
        // window.
        scheduleRefresh();
    }

    /**
     * Detaches the mouse listener and attaches it again after a short delay.
     */
    public void scheduleRefresh() {
        // Removes the listener first, because LineupAttachTask adds it without checking, so it
        // would otherwise be attached twice.
        removeMouseListeners();
        if (refreshTimer == null) {
            refreshTimer = Scheduler.schedule(300, attachTask);
            return;
        }
        refreshTimer.restart();
    }

    protected void initPriceWidget() {
        // The widget and its panel are created together, and only once; later calls leave them as
        // they are.
        if (priceWidget == null) {
            priceWidget = getApplication().getMainFrame().getPriceWidgetFactory().createPriceWidget(false, false);
            priceWidget.getComponent().setFont(ComponentUtil.getDefaultFont());
            priceWidgetPanel = ComponentUtil.createBoxPanel(2);
            priceWidgetPanel.setOpaque(false);
            priceWidgetPanel.add(priceWidget.getComponent());
            priceWidgetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        }
    }

    private void updateTitle() {
        // Shows the login display name in upper case.
        String text = getApplication().getSession().getLoginManager().getDisplayName().toUpperCase();
        updateLabel.setText(text);
        // The label's width changes with the name, so the layout is redone before the repaint.
        revalidate();
        repaint();
    }

    /**
     * Creates the left and right columns, the toggle button, the auto-start link and the analyst
     * badge. updateAnalystVisibility decides later whether the analyst button and the badge are
     * shown.
     */
    private void createButtons() {
        JButton gotoDaily = Labels.GOTO_DAILY_BUTTON.createButton();
        gotoDaily.putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
        gotoDaily.setUI((ButtonUI) JtsRoundedButtonUI.createUI(gotoDaily));
        gotoDaily.setForeground(Color.WHITE);
        gotoDaily.setBackground(ColorPalette.NAVIGATION_BUTTON);
        gotoDaily.setFont(ComponentUtil.resizeFont(gotoDaily.getFont(), NO_OFFSET));
        gotoDaily.putClientProperty("Button.suppressButtonOutline", Boolean.TRUE);
        leftPanel = ComponentUtil.createBoxPanel(3);
        // The analyst button is not added here; updateAnalystVisibility appends it after the strut
        // when analysts are enabled.
        leftPanel.add(gotoDaily);
        leftPanel.add(ComponentUtil.createVerticalStrut(5));
        leftPanel.setOpaque(false);
        gotoDaily.addActionListener(new BringToFrontListener(this));
        ComponentUtil.adjustInsets(gotoDaily, 0, BUTTON_OFFSET);
        leftPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 1, 0));

        actionButton = Labels.ANALYST_BUTTON.createButton();
        actionButton.putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
        actionButton.setUI((ButtonUI) JtsRoundedButtonUI.createUI(actionButton));
        actionButton.setForeground(Color.WHITE);
        actionButton.setBackground(ColorPalette.ANALYST_ACCENT);
        actionButton.setFont(gotoDaily.getFont());
        actionButton.putClientProperty("Button.suppressButtonOutline", Boolean.TRUE);

        toggleButton = new LineupButton(null);
        toggleButton.setText(Labels.TOGGLE_BUTTON.getText());
        toggleButton.putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
        toggleButton.setUI((ButtonUI) JtsRoundedButtonUI.createUI(toggleButton));
        toggleButton.setForeground(Color.WHITE);
        toggleButton.setBackground(ColorPalette.TOGGLE_BUTTON);
        toggleButton.setIcon(Constants.TOGGLE_ICON.getIcon());
        toggleButton.putClientProperty("Button.suppressButtonOutline", Boolean.TRUE);
        toggleButton.putClientProperty("CUSTOM_COLOR_KEY", Boolean.TRUE);
        toggleButton.putClientProperty("MULTI_GRADIENT", ColorPalette.TOGGLE_GRADIENT);

        // The link shows the auto-start state as underlined HTML; hoverListener handles its mouse
        // events.
        linkLabel = new JLabel("", SwingConstants.RIGHT);
        linkLabel.setFont(ComponentUtil.createFont(2));
        linkLabel.setForeground(Color.gray);
        linkLabel.setText(buildLinkText(getLineupConfig().getAutoStart()));
        linkLabel.addMouseListener(hoverListener);
        linkLabel.addMouseMotionListener(hoverListener);
        linkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        veldaren.wintab.StretchBorderLayout flow = new veldaren.wintab.StretchBorderLayout();
        flow.setFillHeight(true);
        rightPanel = new JPanel(flow);
        JPanel line2 = new JPanel(new BorderLayout());
        line2.setOpaque(false);
        line2.add(toggleButton, BorderLayout.EAST);
        rightPanel.add(line2, BorderLayout.CENTER);
        JPanel line3 = new JPanel(new BorderLayout());
        line3.add(linkLabel);
        line3.setOpaque(false);
        line3.setBorder(new EmptyBorder(PANEL_INSETS));
        line2.add(line3, BorderLayout.SOUTH);
        rightPanel.setOpaque(false);
        actionButton.addActionListener(new AnalystButtonListener(this));
        toggleButton.addActionListener(new CloseParentListener(this));

        ComponentUtil.adjustInsets(actionButton, 0, BUTTON_OFFSET);
        // matchSize gets the wider button first in both branches.
        if (actionButton.getPreferredSize().width > gotoDaily.getPreferredSize().width) {
            ComponentUtil.matchSize(actionButton, gotoDaily);
        } else {
            ComponentUtil.matchSize(gotoDaily, actionButton);
        }

        // leftPanel is measured here, before updateAnalystVisibility can add the analyst button,
        // and the wider panel is passed first.
        if (leftPanel.getPreferredSize().width > rightPanel.getPreferredSize().width) {
            ComponentUtil.matchSize(leftPanel, rightPanel);
        } else {
            ComponentUtil.matchSize(rightPanel, leftPanel);
        }
        spacer = ComponentUtil.createHorizontalStrut(leftPanel.getPreferredSize().width);
        ((JComponent) spacer).setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        // The two spaces on each side widen the badge. The label is opaque so the accent colour
        // fills it, and the rounded border uses the header background colour.
        JLabel analyist = new JLabel("  " + Labels.ANALYST_HEADER.getText() + "  ");
        analyist.setBackground(ColorPalette.ANALYST_ACCENT);
        analyist.setForeground(Color.WHITE);
        analyist.setFont(ComponentUtil.boldFont(ComponentUtil.resizeFont(analyist.getFont(),
                1)));
        analyist.setOpaque(true);
        analyist.setBorder(new veldaren.border.RoundedBorder(5, ColorPalette.LINEUP_BACKGROUND));
        // The wrapper is only built here; updateAnalystVisibility adds it to the header or removes
        // it.
        analystHeader = ComponentUtil.wrapInPanel((Component) analyist, BorderLayout.NORTH);
        analystHeader.setOpaque(false);
    }

    /**
     * Chooses the on or off label and joins it with the HTML and underline tags through
     * TextUtils.concat.
     */
    private String buildLinkText(boolean isOn) {
        String autoTxt = isOn ? Labels.AUTO_START_ON.getText()
                : Labels.AUTO_START_OFF.getText();
        String[] txt = new String[]{
                "<html>",
                "<u>",
                autoTxt,
                "</u>",
                "</html>"
        };
        autoTxt = TextUtils.concat(txt);
        return autoTxt;
    }

    /**
     * Shows the analyst badge and button only in TRADING mode when the FIX session has a route
     * with analysts enabled; in any other case it removes them and sets the centre offset back to
     * 0.
     */
    private void updateAnalystVisibility() {
        boolean setupForAnalysts = false;
        ClientContext app = getApplication();
        if (app.getApplicationMode() == ApplicationMode.TRADING) {
            FixSession status = getApplication().getFixSession();
            FixRoute wintab = status.getRoute();
            // A session with no route counts as not set up for analysts.
            if (wintab != null && status.getRoute().isAnalystEnabled()) {
                setupForAnalysts = true;
                // Swing's Container.add first removes a component from its current parent, so
                // repeated refreshes do not duplicate the badge or the button.
                headerPanel.add(analystHeader);
                ((veldaren.wintab.StretchBorderLayout) getLayout())
                        .setCenterOffset(analystHeader.getPreferredSize().width);
                leftPanel.add(actionButton);
            }
        }
        if (!setupForAnalysts) {
            ((veldaren.wintab.StretchBorderLayout) getLayout()).setCenterOffset(0);
            // Container.remove does nothing for a component that is not a child, so this is
            // harmless when the analyst parts were never added.
            leftPanel.remove(actionButton);
            headerPanel.remove(analystHeader);
        }
        revalidate();
        repaint();
    }

    @Override
    public void destroy() {
        getApplication().getSession().getLoginManager().removeLoginListener(loginListener);
        getApplication().getPropertyNotifier().removeListener(propertyListener);
        if (linkLabel != null) {
            linkLabel.removeMouseListener(hoverListener);
            linkLabel.removeMouseMotionListener(hoverListener);
        }
        // The price widget is created during construction, so it is present here.
        priceWidget.dispose();

    }

    /**
     * Brings the analyst parts and the user name up to date.
     */
    public void refresh() {
        // Re-evaluates the analyst setup before updating the user name.
        updateAnalystVisibility();
        updateTitle();
    }

    /**
     * The height the header takes: its preferred height.
     */
    public int getContentHeight() {
        return getPreferredSize().height;
    }

    public int getBottomOffset() {
        // Offset from the panel's top to the footer's top, plus 3; for example, a height of 71
        // with a footer of 20 gives 54.
        return getHeight() - bottomPanel.getHeight() + 3;
    }

    private void removeMouseListeners() {
        // Nothing has been attached before the first attach task succeeds. The field is never
        // cleared, and AWT ignores the removal of a listener that is not registered.
        if (mouseListener == null) {
            return;
        }
        removeMouseListener(mouseListener);
        removeMouseMotionListener(mouseListener);
    }

    // Accessors for the listener classes of this package.

    static DailyLineupConfig lineupConfigOf(DailyLineupPanel panel) {
        return panel.getLineupConfig();
    }

    static String linkTextFor(DailyLineupPanel panel, boolean isOn) {
        return panel.buildLinkText(isOn);
    }

    static JLabel getLinkLabel(DailyLineupPanel panel) {
        return panel.linkLabel;
    }

    static void refreshAnalystVisibility(DailyLineupPanel panel) {
        panel.updateAnalystVisibility();
    }

    static void refreshTitle(DailyLineupPanel panel) {
        panel.updateTitle();
    }

    /**
     * Returns the listener it stores.
     */
    static MouseInputListener setMouseListener(DailyLineupPanel panel, MouseInputListener listener) {
        panel.mouseListener = listener;
        return listener;
    }

    static MouseInputListener getMouseListener(DailyLineupPanel panel) {
        return panel.mouseListener;
    }

    static Runnable getAttachTask(DailyLineupPanel panel) {
        return panel.attachTask;
    }

    static ClientContext getClientContext() {
        return getApplication();
    }

    /**
     * Delegates to the price widget, which exists from construction until destroy.
     */
    static void showPrice(DailyLineupPanel panel, jclient.Instrument instrument) {
        panel.priceWidget.show(instrument);
    }

    static JButton getToggleButton(DailyLineupPanel panel) {
        return panel.toggleButton;
    }
}
