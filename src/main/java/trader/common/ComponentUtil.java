package trader.common;

public class ComponentUtil {

    /** Lays the label out again and repaints it (after it was added or changed). */
    public static void updateComponent(javax.swing.JLabel label) {
        // Same as resetComponent: revalidate, then repaint.
        resetComponent(label);
    }

    /** The font with the given style added. */
    public static java.awt.Font withStyle(java.awt.Font font, int style) {
        // The OR keeps the styles the font has: bold with italic added gives bold italic.
        return font.deriveFont(font.getStyle() | style);
    }

    /** Lays the component out again and repaints it. */
    public static void refresh(java.awt.Component component) {
        // invalidate marks the layout stale so validate lays it out at once, not later as
        // revalidate would.
        component.invalidate();
        component.validate();
        component.repaint();
    }

    /** Insets around a label and around a field in a form. */
    public static final java.awt.Insets LABEL_INSETS = new java.awt.Insets(2, 5, 2, 5);
    public static final java.awt.Insets FIELD_INSETS = new java.awt.Insets(2, 0, 2, 5);

    /** A small horizontal gap between two components. */
    public static java.awt.Component createGap() {
        return javax.swing.Box.createHorizontalStrut(5);
    }

    /** A panel laying out its components in a row, the given gap apart. */
    public static javax.swing.JPanel createPanel(int gap) {
        // Unlike createFlowPanel, this panel stays opaque.
        return new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, gap, 0));
    }

    /**
     * Tiles the windows in a grid over the area their bounds cover, the gap apart; the result is indexed like
     * the input.
     */
    public static java.awt.Rectangle[] tile(java.awt.Rectangle[] bounds, int gap) {
        // union reads bounds[0], so an empty array throws before any division.
        java.awt.Rectangle area = union(bounds);
        // Columns are ceil(sqrt(n)), rows just enough for the rest: 5 windows give 3 columns and 2
        // rows, the last row short.
        int columns = (int) Math.ceil(Math.sqrt(bounds.length));
        int rows = (bounds.length + columns - 1) / columns;
        // Integer division drops the leftover pixels at the right and bottom: width 1000, 3
        // columns, gap 10 gives (1000 - 20) / 3 = 326.
        int width = (area.width - gap * (columns - 1)) / columns;
        int height = (area.height - gap * (rows - 1)) / rows;
        java.awt.Rectangle[] result = new java.awt.Rectangle[bounds.length];
        for (int i = 0; i < bounds.length; ++i) {
            // Filled row by row, left to right, in input order.
            int column = i % columns;
            int row = i / columns;
            result[i] = new java.awt.Rectangle(area.x + column * (width + gap), area.y + row * (height + gap), width, height);
        }
        return result;
    }

    /**
     * Scales and moves the windows together, keeping their layout, so that the area they cover fits into the
     * bound; the result is indexed like the input.
     */
    public static java.awt.Rectangle[] fitInto(java.awt.Rectangle[] bounds, java.awt.Rectangle bound) {
        java.awt.Rectangle area = union(bounds);
        // The smaller ratio keeps the proportions and fits both sides: area 2000x1000 into
        // 1000x1000 scales by 0.5. The area needs width and height above zero.
        double scale = Math.min((double) bound.width / area.width, (double) bound.height / area.height);
        java.awt.Rectangle[] result = new java.awt.Rectangle[bounds.length];
        for (int i = 0; i < bounds.length; ++i) {
            java.awt.Rectangle r = bounds[i];
            // Offsets from the area's corner are scaled, then moved to the bound's corner; each
            // value rounds on its own, so neighbours may drift a pixel apart or overlap.
            result[i] = new java.awt.Rectangle(bound.x + (int) Math.round((r.x - area.x) * scale),
                    bound.y + (int) Math.round((r.y - area.y) * scale),
                    (int) Math.round(r.width * scale), (int) Math.round(r.height * scale));
        }
        return result;
    }

    private static java.awt.Rectangle union(java.awt.Rectangle[] bounds) {
        // Starts from a copy so the first input rectangle is not changed; adding it again in the
        // loop changes nothing.
        java.awt.Rectangle area = new java.awt.Rectangle(bounds[0]);
        for (java.awt.Rectangle r : bounds) {
            area.add(r);
        }
        return area;
    }

    /** Insets around the cells of a form. */
    public static final java.awt.Insets DEFAULT_INSETS = new java.awt.Insets(2, 2, 2, 2);

    /** A panel laying out its components in a row from the left, the given gap apart. */
    public static javax.swing.JPanel createFlowPanel(int gap) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, gap, 0));
        // Transparent so the parent's background shows through.
        panel.setOpaque(false);
        return panel;
    }

    /** A filler taking the space left at the end of a column. */
    public static java.awt.Component createFiller() {
        return javax.swing.Box.createVerticalGlue();
    }

    /** A small fixed space between two items of a row. */
    public static java.awt.Component createSpacer() {
        return javax.swing.Box.createRigidArea(new java.awt.Dimension(5, 0));
    }

    /** The component in a transparent panel of its own. */
    public static javax.swing.JComponent wrap(java.awt.Component component) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.setOpaque(false);
        panel.add(component, java.awt.BorderLayout.CENTER);
        return panel;
    }

    /** A box of the components along the axis (javax.swing.BoxLayout's axis constants). */
    public static javax.swing.Box createBox(int axis, java.awt.Component[] components) {
        javax.swing.Box box = new javax.swing.Box(axis);
        // Added in array order, so the first component comes first along the axis.
        for (java.awt.Component c : components) {
            box.add(c);
        }
        return box;
    }

    /** The font scaled to the user's font size setting (the size as it is). */
    public static java.awt.Font scaleFont(java.awt.Font font) {
        return font;
    }

    /** The font as the displays show it: scaled like {@link #scaleFont}. */
    public static java.awt.Font toDisplayFont(java.awt.Font font) {
        return scaleFont(font);
    }

    public static java.awt.Font boldFont(java.awt.Font font) {
        return withStyle(font, java.awt.Font.BOLD);
    }

    /** Lays the component out again after its children changed. */
    public static void refreshLayout(java.awt.Component component) {
        component.revalidate();
    }

    /** A thin vertical separator for a row of items. */
    public static javax.swing.JComponent createSeparator() {
        javax.swing.JSeparator separator = new javax.swing.JSeparator(javax.swing.SwingConstants.VERTICAL);
        // The preferred size fixes the separator at 2 by 14 pixels.
        separator.setPreferredSize(new java.awt.Dimension(2, 14));
        return separator;
    }

    /** Keeps the target's visibility equal to the source's. */
    public static void bindVisibility(java.awt.Component source, java.awt.Component target) {
        // Copies the current state first; the listener only catches later show and hide events.
        target.setVisible(source.isVisible());
        source.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentShown(java.awt.event.ComponentEvent e) {
                target.setVisible(true);
            }

            @Override
            public void componentHidden(java.awt.event.ComponentEvent e) {
                target.setVisible(false);
            }
        });
    }

    /** A border with the title on top. */
    public static javax.swing.border.Border createTitledBorder(String title) {
        return javax.swing.BorderFactory.createTitledBorder(title);
    }

    /** Gives the component the panels' border gap. */
    public static void applyDefaultStyle(javax.swing.JComponent component) {
        component.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    /** Buttons of a column of buttons are all as wide as the widest. */
    public static void styleButton(javax.swing.JButton button) {
        // An unbounded maximum width lets BoxLayout stretch the button; the height stays the
        // preferred one, so it does not grow tall.
        button.setMaximumSize(new java.awt.Dimension(Short.MAX_VALUE, button.getPreferredSize().height));
    }

    public static void applyComponentStyle(javax.swing.JButton button) {
        button.setFocusable(false);
    }

    /** An empty border of the panels' gap. */
    public static javax.swing.border.Border createPanelBorder() {
        return javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5);
    }

    /** A panel laying out its components along the BoxLayout axis given. */
    public static javax.swing.JPanel createBoxPanel(int axis) {
        javax.swing.JPanel panel = new javax.swing.JPanel();
        panel.setLayout(new javax.swing.BoxLayout(panel, axis));
        return panel;
    }

    public static java.awt.Component createHorizontalStrut(int width) {
        return javax.swing.Box.createHorizontalStrut(width);
    }

    public static java.awt.Component createVerticalStrut(int height) {
        return javax.swing.Box.createVerticalStrut(height);
    }

    /** The font made larger (positive) or smaller (negative) by the points given. */
    public static java.awt.Font resizeFont(java.awt.Font font, int delta) {
        // Floored at 1 point: size 10 with delta -12 gives 1. The float overload of deriveFont
        // sets the size; an int would set the style.
        return font.deriveFont((float) Math.max(1, font.getSize() + delta));
    }

    /** The default font of labels. */
    public static java.awt.Font getDefaultFont() {
        java.awt.Font font = javax.swing.UIManager.getFont("Label.font");
        // Falls back to 12-point plain Dialog when the look and feel has no label font.
        return font != null ? font : new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12);
    }

    /** The default font made larger or smaller by the points given. */
    public static java.awt.Font createFont(int delta) {
        return resizeFont(getDefaultFont(), delta);
    }

    /** Grows (or, negative, shrinks) the button's margin by the amounts given, never below 0. */
    public static void adjustInsets(javax.swing.AbstractButton button, int vertical, int horizontal) {
        // A null margin counts as zero; a new Insets is set, so the button's own margin object is
        // not changed.
        java.awt.Insets m = button.getMargin() == null ? new java.awt.Insets(0, 0, 0, 0) : button.getMargin();
        // Each side is clamped on its own: margin 2 with vertical -5 gives 0.
        button.setMargin(new java.awt.Insets(Math.max(0, m.top + vertical), Math.max(0, m.left + horizontal),
                Math.max(0, m.bottom + vertical), Math.max(0, m.right + horizontal)));
    }

    /** Gives the other component the preferred size of the first. */
    public static void matchSize(javax.swing.JComponent model, javax.swing.JComponent other) {
        other.setPreferredSize(model.getPreferredSize());
    }

    /** A transparent border-layout panel holding the component at the place given. */
    /** The component in a transparent panel, in its centre. */
    public static javax.swing.JPanel wrapInPanel(java.awt.Component component) {
        return wrapInPanel(component, java.awt.BorderLayout.CENTER);
    }

    public static javax.swing.JPanel wrapInPanel(java.awt.Component component, String constraint) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.setOpaque(false);
        panel.add(component, constraint);
        return panel;
    }

    /** Places the window over the main frame (centred on the screen without one). */
    public static void placeWindow(java.awt.Window window, boolean doLayout) {
        if (doLayout) {
            // Lays the window out before it is placed.
            window.validate();
        }
        // With a null main frame, setLocationRelativeTo centres the window on the screen.
        window.setLocationRelativeTo(jclient.ClientContext.getMainFrame());
    }

    public static boolean isFrameActive(java.awt.Frame frame) {
        return frame.isActive();
    }

    /** An empty panel to hold the content the provider shows. */
    public static javax.swing.JComponent createComponent(belvalio.IContentProvider provider) {
        return new javax.swing.JPanel(new java.awt.BorderLayout());
    }

    /** Shows and hides the follower together with the leader. */
    public static void linkVisibility(java.awt.Component leader, java.awt.Component follower) {
        // Copies the leader's state first; the listener only catches later changes.
        follower.setVisible(leader.isVisible());
        leader.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentShown(java.awt.event.ComponentEvent e) {
                follower.setVisible(true);
            }

            @Override
            public void componentHidden(java.awt.event.ComponentEvent e) {
                follower.setVisible(false);
            }
        });
    }

    /** Wraps the component in a transparent panel, placed by the alignment. */
    public static javax.swing.JComponent wrap(java.awt.Component component, int alignment) {
        // Only CENTER centres; every other alignment puts the component at the leading edge.
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.FlowLayout(
                alignment == javax.swing.SwingConstants.CENTER ? java.awt.FlowLayout.CENTER : java.awt.FlowLayout.LEADING, 0, 0));
        panel.setOpaque(false);
        panel.add(component);
        return panel;
    }

    /** The size with its width raised to at least the given width. */
    public static java.awt.Dimension fitWidth(java.awt.Dimension size, int width) {
        // Never narrows: a size wider than the width given keeps its own width.
        return new java.awt.Dimension(Math.max(size.width, width), size.height);
    }

    /** Gives the button beside the search field the field's height. */
    public static void attach(trader.common.document.SearchTextField field, javax.swing.JButton button) {
        // The button keeps its own preferred width; only the height follows the field.
        button.setPreferredSize(new java.awt.Dimension(button.getPreferredSize().width, field.getPreferredSize().height));
    }

    /** Gives the button the width of the label. */
    public static void attachLabel(javax.swing.JLabel label, javax.swing.JButton button) {
        button.setPreferredSize(new java.awt.Dimension(label.getPreferredSize().width, button.getPreferredSize().height));
    }

    /** Lays the component out again and repaints it. */
    public static void resetComponent(java.awt.Component component) {
        component.revalidate();
        component.repaint();
    }

    /** Gives the component the program's look (its default insets). */
    public static void configure(java.awt.Component component) {
        // Components that are not Swing components are left as they are.
        if (component instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) component).setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 4, 4, 4));
        }
    }

    public static void decorate(java.awt.Component component) {
        configure(component);
    }

    /** Makes Escape close the dialog. */
    public static void setupRootPane(javax.swing.RootPaneContainer container) {
        javax.swing.JRootPane root = container.getRootPane();
        // Only windows are disposed; for any other container Escape is bound but does nothing.
        root.registerKeyboardAction(e -> {
            if (container instanceof java.awt.Window) {
                ((java.awt.Window) container).dispose();
            }
        }, javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0),
                javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** Adds the components of the type inside the root (and the root itself) to the list. */
    public static void collect(java.awt.Component root, Class<?> type, java.util.List<java.awt.Component> found) {
        // Depth first, the root before its children; entries already in found stay there.
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) root).getComponents()) {
                collect(child, type, found);
            }
        }
    }

    /** Makes Escape run the action in the window. */
    public static void registerCloseAction(javax.swing.RootPaneContainer window, java.awt.event.ActionListener action) {
        // Binding Escape again here replaces any action setupRootPane bound on the same root pane.
        window.getRootPane().registerKeyboardAction(action, javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0),
                javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** Makes Enter run the action in the window. */
    public static void registerOkAction(javax.swing.RootPaneContainer window, java.awt.event.ActionListener action) {
        // WHEN_IN_FOCUSED_WINDOW fires wherever the focus is in the window; a later binding of
        // Enter replaces this one.
        window.getRootPane().registerKeyboardAction(action, javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0),
                javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public static void setPreferredWidth(java.awt.Component component, int width) {
        component.setPreferredSize(new java.awt.Dimension(width, component.getPreferredSize().height));
    }

    /** A transparent panel holding the component at the border layout position. */
    public static javax.swing.JPanel addBorderPanel(javax.swing.JPanel component, String position) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.setOpaque(false);
        panel.add(component, position);
        return panel;
    }

    /** The font one point smaller, for secondary controls. */
    public static java.awt.Font adjustFont(java.awt.Font font) {
        // Null gets the default font as it is, not one point smaller; sizes never drop below 1.
        return font == null ? getDefaultFont() : font.deriveFont((float) Math.max(1, font.getSize() - 1));
    }

    /** The font in italics, for secondary text. */
    public static java.awt.Font deriveFont(java.awt.Font font) {
        // The int overload replaces the style, so a bold font comes back italic only.
        return font.deriveFont(java.awt.Font.ITALIC);
    }

    /** The component in a transparent panel keeping it at its preferred size, left aligned. */
    public static javax.swing.JComponent asWrapped(javax.swing.JComponent component) {
        // FlowLayout keeps the child at its preferred size where BorderLayout would stretch it.
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        panel.setOpaque(false);
        panel.add(component);
        return panel;
    }

    /** Empties the container (nothing for null). */
    public static void removeAll(java.awt.Container container) {
        if (container != null) {
            container.removeAll();
            // The layout drops the removed children; no repaint is asked for here.
            container.revalidate();
        }
    }

    /** Lays the view host out anew after its content changed. */
    public static void notifyChange(qmor.ap.ViewHost host) {
        // Only components can revalidate; every host is repainted.
        if (host instanceof java.awt.Component) {
            ((java.awt.Component) host).revalidate();
        }
        host.repaint();
    }

    /** Adds the components of the type inside the root (the root included) to the list. */
    public static void collectComponents(java.awt.Component root, Class<?> type, java.util.List<java.awt.Component> found) {
        collect(root, type, found);
    }
}
