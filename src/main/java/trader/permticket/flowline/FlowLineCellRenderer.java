/*
 * Decorates the cells of order rows in a flow-line table. It reports how much extra room each
 * column's decoration needs, adjusts display text and insets, and supplies the component that
 * paints each cell. Rendering reuses two CellPanel instances built once per renderer: a primary
 * one for every decorated cell, and a secondary one, carrying the mouse listener, for boolean
 * attribute columns. Each render call clears and refills the chosen panel, putting a caption label
 * on the west and the table's value component on the east or centre, chosen by column id and order
 * state. getDecorationSize mirrors those layouts to size them, and it measures with the same
 * primary panel label, sometimes setting its text, so sizing and rendering share that label's
 * state.
 */
package trader.permticket.flowline;

import feature.font.FontType;
import feature.font.FontUtil;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.BooleanAttribute;
import norrivio.attribs.TradingToolId;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.Order;
import jclient.OrderRow;
import jclient.order.OrderChecks;

import jcolumn.AttributeColumn;
import jcolumn.BooleanAttributeColumn;
import jcolumn.Column;
import jcolumn.ColumnTexts;
import jcolumn.OrderColumn;

import syvivio.OrderKind;
import syvivio.OrderType$OrderPriceType;

import jtable.basic.CellData;
import jtable.basic.TextRenderer;

import veldaren.table.sparse.CellDecorator;
import veldaren.table.sparse.DecorationSize;
import veldaren.wintab.CellLayout;

import jutils.CommonUtils;
import jutils.Palette;

import trader.common.ComponentUtil;
import trader.common.tag.TextTag;

/**
 * Keeps no per-row state beyond the two reused panels, so a returned panel reflects only the
 * latest render call that filled it.
 */
public class FlowLineCellRenderer implements CellDecorator
{
    /**
     * Builds both panels up front. The listener is created with this renderer so it can reach the
     * secondary panel through getSecondaryCell, and only that panel gets the listener.
     */
    public FlowLineCellRenderer()
    {
        mouseListener = new CellMouseListener(this);

        primaryCell = createCell();

        secondaryCell = createCell();
        secondaryCell.addMouseListener(mouseListener);
    }

    public void setEnabledState(boolean enabled)
    {
    }

    /**
     * Builds one panel: an icon label centred in a transparent BorderLayout panel, plus a
     * transparent 2-pixel horizontal gap, handed over with setParts. The panel uses a CellLayout
     * with a gray border, the palette highlight and black text.
     */
    private static CellPanel createCell()
    {
        JLabel iconLabel = new JLabel();
        JPanel iconPanel = new JPanel(new BorderLayout());

        JComponent iconGap = (JComponent) Box.createHorizontalStrut(2);
        iconGap.setOpaque(false);
        iconPanel.setOpaque(false);
        iconPanel.add(iconLabel, BorderLayout.CENTER);

        CellPanel cellPanel = new CellPanel();
        cellPanel.setLayout(new CellLayout());
        cellPanel.setBorderColor(Color.GRAY);
        cellPanel.setHighlightColor(Palette.HIGHLIGHT);
        cellPanel.setTextColor(Color.BLACK);
        cellPanel.setParts(iconLabel, iconPanel, iconGap);

        return cellPanel;
    }

    /**
     * Returns the extra width and height a column's decoration needs beside the value, and whether
     * the decoration carries content. Height stays 1 except for column 3642 with a target value. A
     * null column yields width 0, height 1 and no content.
     */
    @Override
    public DecorationSize getDecorationSize(OrderRow order, Column column, Dimension bounds)
    {
        boolean hasContent = false;
        int width = 0;
        int height = 1;

        if (column != null) {
            if (column instanceof FlowLineColumn) {
                // Arrow-decorated columns reserve a square the height of the row plus a small gap.
                // For example, a 20-pixel row gives 26 for id 3180, and 27 for id 3210, or 28 when
                // the order is a stop limit.
                if (((FlowLineColumn) column).getDecoration() == IFlowLineOrderColumn$FlowLineDecoration.CHOICE_ARROW) {
                    switch (column.getId())
                    {
                        case 3180:
                            width = bounds.height + 6;
                            break;

                        case 3210:
                            width = bounds.height + 7;

                            if (order.getOrder().getOrderKind() == OrderKind.STOP_LIMIT) {
                                width += 1;
                            }

                            break;

                        case 3912:
                        case 3916:
                        case 3917:
                            // Mirrors renderTextWithArrow: the panel's side insets plus a square
                            // the height of the row, plus the status text and 3 pixels only when
                            // getStatusText returns a non-empty string.
                            Insets insets = primaryCell.getInsets();

                            width = insets.left + insets.right + bounds.height;

                            String statusText = getStatusText(order.getOrder());
                            if (CommonUtils.isNotEmpty(statusText)) {
                                width += measureTextWidth(statusText) + 3;
                            }

                            break;

                        default: width = bounds.height + 7;
                    }
                } else {
                    switch (column.getId())
                    {
                        case 3130:
                            // Sets the shared primary label to the text renderLabelOnly shows,
                            // then takes its preferred width plus 8; the label keeps that text
                            // afterwards.
                            primaryCell.getLabel().setText(TextTag.MODE_LABEL.text().toUpperCase());
                            width += primaryCell.getLabel().getPreferredSize().width + 8;
                            hasContent = true;
                            break;

                        case 3220:
                        {
                            // renderStatusText appends the direction text only when the tool is
                            // supported and the order is not an active trigger with a value, so
                            // the same test gates this extra width. Only the below-text is
                            // measured, whichever direction applies.
                            if (order != null && !Order.isBlank(order.getOrder())) {
                                Order current = order.getOrder();

                                // Room for the offset direction text.
                                if (TradingToolId.isSupported(current.getDetails().getToolId())
                                        && !(current.getActivation().isActive()
                                            && current.getActivation().getTrigger().getValue() != null)) {
                                    width += measureTextWidth("" + TextTag.OFFSET_BELOW.text()) + 3;
                                }
                            }

                            Order o = order.getOrder();
                            // With neither a valid offset nor a non-zero limit price,
                            // renderStatusText may show the price hint, so the hint's width in the
                            // order-entry font is added, plus 3.
                            boolean hasPrice = CommonUtils.isValid(o.getOffset())
                                || CommonUtils.isNonZero(o.getPrice(OrderType$OrderPriceType.LIMIT_PRICE));

                            if (!hasPrice) {
                                sampleLabel.setFont(FontType.ORDER_ENTRY.font());
                                width += sampleLabel.getPreferredSize().width + 3;
                            }

                            // Adds the primary label's current preferred width, which reflects
                            // whatever text it last held from an earlier sizing or render call.
                            width += primaryCell.getLabel().getPreferredSize().width + 8;
                            hasContent = false;
                            break;
                        }

                        case 3230:
                            primaryCell.getLabel().setText(TextTag.RELATIVE_LABEL.text().toUpperCase());
                            width = primaryCell.getLabel().getPreferredSize().width + 8;
                            hasContent = true;
                            break;

                        case 3240:
                        {
                            Order o = order.getOrder();
                            // Works like id 3220 but keys on the stop offset and stop price,
                            // matching the stop captions set by renderOrderType.
                            boolean hasStopPrice = CommonUtils.isValid(o.getStopOffset())
                                || CommonUtils.isNonZero(o.getPrice(OrderType$OrderPriceType.STOP_PRICE));

                            if (column.getId() == 3240 && !hasStopPrice) {
                                sampleLabel.setFont(FontType.ORDER_ENTRY.font());
                                width += sampleLabel.getPreferredSize().width + 3;
                            }

                            width += primaryCell.getLabel().getPreferredSize().width + 8;
                            hasContent = false;
                            break;
                        }

                        case 3900:
                        {
                            // Width comes from a side length equal to the column width less 3,
                            // kept odd, added to half of itself plus one, then offset by the bold
                            // marker label's width minus the column width. Example: a 20-pixel
                            // column and a 10-pixel label give offset -10, side 17 and width -10 +
                            // 17 + 8 + 1 = 16.
                            JLabel label = new JLabel(ColumnTexts.MARKER);
                            label.setFont(ComponentUtil.resizeFont(FontType.ORDER_ENTRY.font().deriveFont(1), -2));

                            int labelOffset = -bounds.width + label.getPreferredSize().width;
                            int side = bounds.width - 3;

                            // Keep the side length odd.
                            if (side % 2 == 0) {
                                side++;
                            }

                            width = labelOffset + (side + side / 2 + 1);
                            break;
                        }

                        case 3915:
                        {
                            Insets insets = primaryCell.getInsets();
                            // Double.MAX_VALUE marks an order with no threshold. The chosen text
                            // matches the caption renderPriceCell sets and is measured with the
                            // panel's side insets plus 3.
                            String thresholdText = order.getOrder().getDetails().getThreshold() == Double.MAX_VALUE
                                ? TextTag.NO_THRESHOLD.text()
                                : TextTag.THRESHOLD.text();
                            width = insets.left + insets.right + measureTextWidth(thresholdText) + 3;
                            break;
                        }

                        default:
                            break;
                    }
                }
            } else if (column instanceof FlowLineOrderColumn &&
                    ((FlowLineOrderColumn) column).getDecoration() == IFlowLineOrderColumn$FlowLineDecoration.CHOICE_ARROW) {
                switch (column.getId())
                {
                    // Every arrow-decorated FlowLineOrderColumn gets the same width whatever its
                    // id: 7 plus FontUtil.textWidth(15, ...) in the order-entry font.
                    default: width = 7 + FontUtil.textWidth(15, FontType.ORDER_ENTRY.font());
                }
            }

            // Runs for every non-null column after the type-specific sizing above, and replaces
            // that width for ids 3642 and 3190.
            switch (column.getId())
            {
                case 3642:
                {
                    boolean isTarget = CommonUtils.isValid(order.getOrder().getDetails().getTargetValue());

                    // Without a valid target value, the width shrinks the column back toward its
                    // minimum. With a minimum of 40 and bounds of 60 the width is -20; it is 0
                    // once the bounds are no wider than the minimum.
                    if (!isTarget) {
                        int cw = column.getMinimumWidth();
                        width = bounds.width <= cw ? 0 : cw - bounds.width;
                        break;
                    }

                    // With a target, the value-hint placeholder's preferred size in the
                    // order-entry font sets both the width, plus 5, and the height.
                    placeholderLabel.setFont(FontType.ORDER_ENTRY.font());
                    width = placeholderLabel.getPreferredSize().width + 5;
                    height = placeholderLabel.getPreferredSize().height;

                    break;
                }

                case 3190:
                {
                    int riskqty = order.getOrder().getDetails().getRiskQuantity();

                    JLabel label = new JLabel();
                    label.setFont(FontType.ORDER_ENTRY.font());

                    // Allow room for IPO constraint.
                    if (order.getOrder().getDetails().isIpoConstrained()) {
                        label.setText(TextTag.IPOstrict.text());
                        // The constrained case returns a fixed 8 pixels; the label's text is set
                        // but not measured.
                        width = 8;
                        break;
                    }

                    // Integer.MAX_VALUE marks an inactive risk quantity. renderQuantityCell then
                    // shows "--", so 8 more pixels are reserved and the measured text gains that
                    // suffix.
                    boolean riskQtyIsActive = riskqty != Integer.MAX_VALUE;

                    label.setText(TextTag.busypat.text());
                    int padding = 0;

                    if (!riskQtyIsActive) {
                        label.setText(TextTag.busypat + "--");
                        padding = 8;
                    }

                    width = label.getPreferredSize().width + padding + 5;
                    break;
                }

                default:
                    break;
            }
        }

        return new DecorationSize(new Dimension(width, height), hasContent);
    }

    /**
     * Width in pixels of the text in the primary label's current font, measured with the shared
     * render context and truncated to an int, so 41.7 becomes 41.
     */
    private int measureTextWidth(String text)
    {
        Font font = primaryCell.getLabel().getFont();
        return (int) font.getStringBounds(text, fontRenderContext).getWidth();
    }

    /**
     * Column 3190 and boolean attribute columns take their text from the column for the cell and
     * ignore the passed text. Column 3642 prefixes non-empty text with a bold HTML caption and
     * falls back to the column text when the text is empty. Any other column keeps the passed
     * text.
     */
    @Override
    public String getDisplayText(Column column, CellData cell, String text)
    {
        switch (column.getId())
        {
            case 3190:
                return column.getText(cell);

            case 3642:
                return CommonUtils.isNotEmpty(text)
                    ? "<html><b>" + TextTag.BOLD_PREFIX.text() + "" + text + "</html>"
                    : column.getText(cell);

            default:
                break;
        }

        if (findAttributeColumn(column) != null) {
            return column.getText(cell);
        }

        return text;
    }

    /**
     * Column 3900 and a null column get no insets; every other column gets the 4-pixel left and
     * right padding of paddingBorder.
     */
    @Override
    public Insets getInsets(OrderRow order, Column column)
    {
        return column == null || column.getId() == 3900 ? null : paddingBorder.getBorderInsets();
    }

    @Override
    public Component getRendererComponent(int rowIndex, int columnIndex, OrderRow order,
        Column column, Component valueRenderer)
    {
        // Resets the flags left by the previous cell before any early return. Only
        // getSecondaryRendererComponent sets the secondary flag again, so that call must follow
        // this one for the same cell if the flag is to stay set.
        primaryCell.setSecondaryShown(false);
        primaryCell.setReadOnly(false);

        // Null columns, null orders and blank orders get the value renderer itself, with no panel.
        if (column == null || order == null || Order.isBlank(order.getOrder())) {
            return valueRenderer;
        }

        CellPanel panel = primaryCell;
        // Every panel layout starts from the standard padding and no decoration; the render
        // helpers may replace either.
        panel.setBorder(paddingBorder);
        panel.setDecoration(IFlowLineOrderColumn$FlowLineDecoration.NONE);

        int tag = column.getId();

        switch (tag) {
        default:
            // Ids without a dedicated layout render as a captioned boolean attribute when one
            // matches the column id; otherwise they render as a plain value with the column's
            // decoration, if it has one.
            BooleanAttribute attrib = findAttributeColumn(column);
            valueRenderer = attrib != null
                ? renderBooleanAttribute(attrib, column, valueRenderer, panel, column.isOnlyColumn())
                : renderDecoration(column, valueRenderer, panel);

            break;

        case 3642:
            valueRenderer = renderSizedLabel(valueRenderer, panel, column.isOnlyColumn(), column.getNormalWidth());
            break;

        case 3914:
            valueRenderer = renderDetailCell(order.getOrder(), valueRenderer, panel, column.isOnlyColumn());
            break;

        case 3915:
            valueRenderer = renderPriceCell(order.getOrder(), valueRenderer, panel, column.isOnlyColumn());
            break;

        case 3912:
        case 3916:
        case 3917:
            valueRenderer = renderTextWithArrow(order.getOrder(), valueRenderer, panel, column.isOnlyColumn());
            break;

        case 3220:
            valueRenderer = renderStatusText(order, valueRenderer, panel, column.isOnlyColumn());
            break;

        case 3230:
        case 3240:
            valueRenderer = renderOrderType(column, order, valueRenderer, panel, column.isOnlyColumn());
            break;

        case 3130:
            valueRenderer = renderLabelOnly(valueRenderer, panel, column.isOnlyColumn());
            break;

        case 3190:
            valueRenderer = renderQuantityCell(order, valueRenderer, panel, column.isOnlyColumn());
            break;

        // Column 3900 returns the value renderer unwrapped.
        case 3900:
            break;
        }

        // For order columns other than 3900, the panel learns the edited field and is marked
        // read-only when the row is not editable.
        if (tag != 3900 && column instanceof OrderColumn) {
            panel.setOrderField(((OrderColumn) column).getOrderField());

            boolean highlightAll = !column.isEditable(order.getRowData(), order);
            panel.setReadOnly(highlightAll);
        }

        return valueRenderer;
    }

    /**
     * Returns the first entry in Attributes.ALL whose id equals the column id and which is a
     * BooleanAttribute. It returns null for non-attribute columns or when nothing matches, and it
     * scans the list linearly on each call.
     */
    private static BooleanAttribute findAttributeColumn(Column column)
    {
        if (!(column instanceof AttributeColumn)) {
            return null;
        }

        int attributeId = column.getId();

        for (Attribute a : Attributes.ALL) {
            if (a.getId() == attributeId && a instanceof BooleanAttribute) {
                return (BooleanAttribute) a;
            }
        }

        return null;
    }

    /**
     * Fills the secondary panel only for boolean attribute columns on non-blank orders, and tells
     * the primary panel that a secondary cell is shown. In every other case it returns the value
     * renderer unchanged and leaves the flag as getRendererComponent reset it.
     */
    @Override
    public Component getSecondaryRendererComponent(int rowIndex, int columnIndex, OrderRow order,
        Column column, Component valueRenderer)
    {
        if (column != null && order != null && !Order.isBlank(order.getOrder())) {
            BooleanAttribute attrib = findAttributeColumn(column);

            if (attrib != null) {
                CellPanel panel = secondaryCell;
                panel.setBorder(paddingBorder);
                panel.setDecoration(IFlowLineOrderColumn$FlowLineDecoration.NONE);

                valueRenderer = renderBooleanAttribute(attrib, column, valueRenderer, panel, column.isOnlyColumn());

                primaryCell.setSecondaryShown(true);
            }
        }

        return valueRenderer;
    }

    /**
     * Returns true only for a JLabel whose text CommonUtils.isEmpty reports as empty; any other
     * component gives false.
     */
    private static boolean hasText(Component txt)
    {
        if (!(txt instanceof JLabel)) {
            return false;
        }

        return CommonUtils.isEmpty(((JLabel) txt).getText());
    }

    /* Private methods */

    private Component renderStatusText(OrderRow order, Component txt,
        CellPanel panel, boolean isOnlyCol)
    {
        // The status caption appears only when the order kind reports a status; otherwise the bare
        // value renderer is returned.
        Component renderer = txt;
        disableOpaque(renderer);

        Order o = order.getOrder();

        if (o.getOrderKind().hasStatus(o)) {
            panel.getLabel().setText(TextTag.STATUS_LABEL.text());
        } else {
            panel.getLabel().setText(null);
        }

        if (CommonUtils.isEmpty(panel.getLabel().getText())) {
            return renderer;
        }

        // From here the panel is rebuilt, and the value always ends up on the east side.
        panel.removeAll();
        panel.setValueComponent(txt);

        // The caption goes on the west unless the column is the only one and the value is not an
        // empty JLabel.
        if (!isOnlyCol || hasText(txt)) {
            panel.add(panel.getLabelPanel(), BorderLayout.WEST);

            // A valid offset or, failing that, a non-zero limit price counts as a price;
            // getDecorationSize applies the same test for id 3220.
            boolean showPrice = CommonUtils.isValid(o.getOffset());
            if (!showPrice) {
                showPrice = CommonUtils.isNonZero(o.getPrice(OrderType$OrderPriceType.LIMIT_PRICE));
            }

            if (!showPrice) {
                OrderKind t = o.getOrderKind();

                // Limit and midpoint-peg orders without a price show the price hint as their
                // caption and blank their value. Every order without a price is grayed and has its
                // horizontal padding narrowed to 3.
                if (t == OrderKind.LIMIT || t == OrderKind.PEG_MIDPOINT) {
                    panel.getLabel().setText(TextTag.PRICE_HINT.text());
                    setLabelText(txt, "");
                }

                txt.setForeground(Color.gray);

                Insets insets = panel.getInsets();
                if (insets != null) {
                    panel.setBorder(new EmptyBorder(insets.top, 3, insets.bottom, 3));
                }
            }

            // For supported tools, an active trigger with a value blanks the text. Otherwise a
            // shown price gets the direction appended: below for a negative offset, above for zero
            // or positive.
            if (TradingToolId.isSupported(o.getDetails().getToolId())) {
                if (o.getActivation().isActive() && o.getActivation().getTrigger().getValue() != null) {
                    setLabelText(txt, "");

                } else if (showPrice && txt instanceof JLabel) {
                    JLabel txt2 = (JLabel) txt;
                    String upDown = o.getOffset() < 0.0d ? TextTag.OFFSET_BELOW.text() : TextTag.OFFSET_ABOVE.text();
                    txt2.setText(txt2.getText() + " " + upDown);
                }
            }
        }

        panel.add(txt, BorderLayout.EAST);

        return panel;
    }

    private void setLabelText(Component txt, String text)
    {
        if (!(txt instanceof JLabel)) {
            return;
        }

        JLabel l = (JLabel) txt;
        l.setText(text);
    }

    private Component renderOrderType(Column column, OrderRow order,
        Component txt, CellPanel panel, boolean isOnlyCol)
    {
        // Only primary-peg kinds get a caption; other kinds return the bare value.
        Component renderer = txt;
        disableOpaque(renderer);

        Order o = order.getOrder();
        OrderKind t = o.getOrderKind();

        if (!t.isPrimaryPeg()) {
            return renderer;
        }

        panel.removeAll();

        boolean showPrice = false;

        // Stop limit, market peg and column 3240 share the stop captions. A stop limit with an
        // unset stop offset but a valid stop price shows the stop-price caption, blanks its value
        // and grays it.
        if (t == OrderKind.STOP_LIMIT || t == OrderKind.PEG_MARKET || column.getId() == 3240) {
            boolean showStop = false;

            if (t == OrderKind.STOP_LIMIT) {
                showStop = CommonUtils.isUnset(o.getStopOffset());
                if (showStop) {
                    showStop = CommonUtils.isValid(o.getPrice(OrderType$OrderPriceType.STOP_PRICE));
                }
            }

            if (showStop) {
                panel.getLabel().setText(TextTag.STOP_PRICE_LABEL.text());
                setLabelText(txt, "");
                showPrice = true;

            } else {
                panel.getLabel().setText(TextTag.STOP_LABEL.text());
            }

        } else if (t == OrderKind.RELATIVE) {
            panel.getLabel().setText(TextTag.RELATIVE_LABEL.text());

        } else if (t == OrderKind.ICEBERG || t == OrderKind.HIDDEN) {
            panel.getLabel().setText(TextTag.HIDDEN_LABEL.text().toUpperCase());

        } else if (t.isStopTrigger()) {
            panel.getLabel().setText(TextTag.TRIGGER_LABEL.text().toUpperCase());
        }

        // Kinds that match no branch leave the caption empty and return the bare value, even
        // though the panel has already been emptied.
        if (CommonUtils.isNotEmpty(panel.getLabel().getText())) {
            panel.removeAll();
            panel.setValueComponent(txt);

            if (showPrice) {
                txt.setForeground(Color.GRAY);
            }

            Insets panelInsets = panel.getInsets();
            panelInsets = panelInsets != null ? panel.getInsets() : new Insets(0, 0, 0, 0);

            Insets renderInsets = txt instanceof JComponent ? ((JComponent) txt).getInsets() : new Insets(0, 0, 0, 0);

            if (!isOnlyCol || hasText(txt)) {
                panel.add(panel.getLabelPanel(), BorderLayout.WEST);
            } else {
                // Show the label only if the column is wide enough for it
                int destWidth = column.getWidth();

                // Example: a 40-pixel panel, insets of 4 and 4, a 30-pixel value and no renderer
                // insets give 86, so a 90-pixel column shows the caption and an 86-pixel one does
                // not.
                if (destWidth > panel.getPreferredSize().width + panelInsets.left + panelInsets.right +
                        txt.getPreferredSize().width + renderInsets.left + renderInsets.right + 8) {
                    panel.add(panel.getLabelPanel(), BorderLayout.WEST);
                }
            }

            panel.add(txt, BorderLayout.EAST);

            return panel;
        }

        return renderer;
    }

    /**
     * Always captions the value with the upper-cased mode text, the same text getDecorationSize
     * measures for id 3130.
     */
    private Component renderLabelOnly(Component txt, CellPanel panel, boolean isOnlyCol)
    {
        disableOpaque(txt);

        panel.getLabel().setText(TextTag.MODE_LABEL.text().toUpperCase());

        panel.removeAll();
        panel.setValueComponent(txt);

        if (!isOnlyCol || hasText(txt)) {
            panel.add(panel.getLabelPanel(), BorderLayout.WEST);
        }

        panel.add(txt, BorderLayout.EAST);

        return panel;
    }

    /**
     * Captions the quantity with the risk-quantity tag, or with the IPO caption when the order is
     * constrained. txt must be a TextRenderer, since it is cast to one after layout.
     */
    private Component renderQuantityCell(OrderRow order,
        Component txt, CellPanel panel, boolean isOnlyCol)
    {
        disableOpaque(txt);

        panel.removeAll();
        panel.setValueComponent(txt);

        if (!isOnlyCol || hasText(txt)) {
            panel.add(panel.getLabelPanel(), BorderLayout.WEST);
        }

        panel.add(txt, BorderLayout.EAST);

        TextRenderer tr = (TextRenderer) txt;

        boolean showRiskqty = order.getOrder().getDetails().isIpoConstrained();
        // An IPO constraint hides the risk quantity.
        if (showRiskqty) {
            // Draws the caption white and empties the value, matching the fixed 8-pixel width
            // getDecorationSize reserves.
            panel.getLabel().setText(TextTag.IPOstrict.text());
            panel.getLabel().setForeground(Color.WHITE);
            tr.setText("");
            return panel;
        }

        // An inactive risk quantity is shown as "--".
        int previousRiskQty = order.getOrder().getDetails().getRiskQuantity();
        boolean riskQtyIsActive = previousRiskQty != Integer.MAX_VALUE;

        panel.getLabel().setText(TextTag.busypat.text());
        panel.getLabel().setForeground(Color.GRAY);

        if (!riskQtyIsActive) {
            tr.setText("--");

            tr.setForeground(Color.GRAY);
        }

        return panel;
    }

    /**
     * Captions a boolean attribute with its column tag. When the column is not a
     * BooleanAttributeColumn it logs an error and uses the attribute caption instead. def must be
     * a JComponent, as it is cast without a check.
     */
    private Component renderBooleanAttribute(BooleanAttribute attribute,
        Column column, Component def, CellPanel panel, boolean isOnlyCol)
    {
        disableOpaque(def);

        String text;

        if (column instanceof BooleanAttributeColumn) {
            text = ((BooleanAttributeColumn) column).getTag().text();
        } else {
            CommonUtils.logError("Boolean attribute is not covered by BooleanAttributeColumn:" +
                attribute + " column:" + column);
            text = attribute.getCaption().text();
        }

        // The caption label is cleared first, so only a check-box value shows the attribute text.
        panel.getLabel().setText("");
        panel.removeAll();
        panel.setValueComponent(def);

        // A check box carries the text itself, placed before the box in the caption label's font,
        // and goes on the west; any other value sits on the east beside the caption panel.
        if (def instanceof JCheckBox) {
            JCheckBox cb = (JCheckBox) def;
            cb.setHorizontalTextPosition(SwingConstants.LEADING);
            cb.setText(text);
            cb.setFont(panel.getLabel().getFont());

            panel.add(def, BorderLayout.WEST);

            panel.setBorder(checkBoxBorder);
            ((JComponent) def).setOpaque(false);
            ((JComponent) def).setBorder(null);
            return panel;
        }

        if (!isOnlyCol || hasText(def)) {
            panel.add(panel.getLabelPanel(), BorderLayout.WEST);
        }

        panel.add(def, BorderLayout.EAST);
        panel.setBorder(checkBoxBorder);
        ((JComponent) def).setOpaque(false);
        ((JComponent) def).setBorder(null);

        return panel;
    }

    /**
     * Tests the checks in order: not eligible, pending, not submittable, then triggered. An
     * eligible, submittable, untriggered order that is not pending gets the empty string, which
     * means no caption.
     */
    private String getStatusText(Order o)
    {
        if (!OrderChecks.ELIGIBLE.matches(o)) {
            return TextTag.ORDER_STATUS.text();
        }

        if (OrderChecks.PENDING.matches(o)) {
            return TextTag.PENDING_STATUS.text();
        }

        if (!OrderChecks.SUBMITTABLE.matches(o)) {
            return TextTag.ORDER_STATUS.text();
        }

        return o.getActivation().isTriggered() ? TextTag.ORDER_STATUS.text() : "";
    }

    /**
     * With a status, lays out the caption on the west and the wrapped value on the east with 15
     * pixels of right padding. Without one, it puts the wrapped value alone on the west. Both
     * paths mark the panel with the choice-arrow decoration.
     */
    private Component renderTextWithArrow(Order o,
        Component txt, CellPanel panel, boolean isOnlyCol)
    {
        disableOpaque(txt);

        String statusText = getStatusText(o);
        panel.getLabel().setText(statusText);

        panel.removeAll();

        JPanel iconPanel = ComponentUtil.wrapInPanel(txt);

        if (CommonUtils.isNotEmpty(statusText)) {
            panel.setValueComponent(txt);

            if (!isOnlyCol || hasText(txt)) {
                panel.add(panel.getLabelPanel(), BorderLayout.WEST);
            }

            panel.add(iconPanel, BorderLayout.EAST);
            iconPanel.setBorder(rightPaddedBorder);
        } else {
            // This branch does not register the value component with the panel.
            panel.add(iconPanel, BorderLayout.WEST);
            ((JComponent) txt).setOpaque(false);
            panel.setDecoration(IFlowLineOrderColumn$FlowLineDecoration.CHOICE_ARROW);
            return panel;
        }

        ((JComponent) txt).setOpaque(false);
        panel.setDecoration(IFlowLineOrderColumn$FlowLineDecoration.CHOICE_ARROW);
        return panel;
    }

    /**
     * Captions the value with the threshold or no-threshold text, and colours the value light gray
     * when Double.MAX_VALUE marks no threshold. The wrapped value gets 3 pixels of left padding
     * and 1 on top.
     */
    private Component renderPriceCell(Order order,
        Component txt, CellPanel panel, boolean isOnlyCol)
    {
        disableOpaque(txt);

        String statusText = order.getDetails().getThreshold() == Double.MAX_VALUE
            ? TextTag.NO_THRESHOLD.text()
            : TextTag.THRESHOLD.text();
        panel.getLabel().setText(statusText);

        panel.removeAll();
        JPanel iconPanel = ComponentUtil.wrapInPanel(txt);

        panel.setValueComponent(txt);

        if (order.getDetails().getThreshold() == Double.MAX_VALUE) {
            txt.setForeground(Color.LIGHT_GRAY);
        }

        if (!isOnlyCol || hasText(txt)) {
            panel.add(panel.getLabelPanel(), BorderLayout.WEST);
        }

        panel.add(iconPanel, BorderLayout.EAST);
        iconPanel.setBorder(leftPaddedBorder);
        ((JComponent) txt).setOpaque(false);
        return panel;
    }

    private Component renderDetailCell(Order order,
        Component txt, CellPanel panel, boolean isOnlyCol)
    {
        disableOpaque(txt);

        // Sets the detail caption only when hasText reports an empty JLabel value and clears it
        // otherwise, then lays out like renderPriceCell.
        String statusText = hasText(txt) ? TextTag.DETAIL_LABEL.text() : "";
        panel.getLabel().setText(statusText);

        panel.removeAll();
        JPanel iconPanel = ComponentUtil.wrapInPanel(txt);

        panel.setValueComponent(txt);

        if (!isOnlyCol || hasText(txt)) {
            panel.add(panel.getLabelPanel(), BorderLayout.WEST);
        }

        panel.add(iconPanel, BorderLayout.EAST);
        iconPanel.setBorder(leftPaddedBorder);
        ((JComponent) txt).setOpaque(false);
        return panel;
    }

    /**
     * Lays out column 3642. forceRightAlign receives the column's only-column flag and
     * normalPriceWidth receives its normal width.
     */
    private Component renderSizedLabel(Component txt, CellPanel panel, boolean forceRightAlign, int normalPriceWidth)
    {
        disableOpaque(txt);

        boolean hasText = hasText(txt);
        JLabel sizedLabel = txt instanceof JLabel ? (JLabel) txt : null;

        boolean insetPrice = !forceRightAlign && hasText;

        // An empty JLabel value becomes a gray, right-aligned "--" with the value hint as caption;
        // the caption is shown unless the column stands alone.
        if (hasText) {
            panel.getLabel().setText(TextTag.VALUE_HINT.text());

            if (sizedLabel != null) {
                sizedLabel.setText("--");
                sizedLabel.setForeground(Color.GRAY);
                sizedLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            }

        } else if (sizedLabel != null) {
            sizedLabel.setForeground(Color.WHITE);
            sizedLabel.setHorizontalAlignment(SwingConstants.LEFT);

            if (!forceRightAlign) {
                panel.getLabel().setText(TextTag.VALUE_HINT.text());
                // Example: a 40-pixel caption panel and a 30-pixel value give 75, so a normal
                // width of 80 keeps the caption and right-aligns the value, while 75 or less
                // leaves the value alone and left-aligned.
                int targetLabelWidth = panel.getLabelPanel().getPreferredSize().width +
                    sizedLabel.getPreferredSize().width + 5;

                // Show the label as well when both fit into the column.
                if (targetLabelWidth < normalPriceWidth) {
                    sizedLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    insetPrice = true;
                }
            }
        }

        panel.removeAll();
        panel.setValueComponent(txt);

        if (insetPrice) {
            panel.add(panel.getLabelPanel(), BorderLayout.WEST);
        }

        // The value fills the centre, so with no caption it spans the whole cell.
        panel.add(txt, BorderLayout.CENTER);

        ((JComponent) txt).setOpaque(false);
        panel.getLabel().setForeground(Color.GRAY);
        return panel;
    }

    /**
     * Puts the value on the west. For flow-line columns it records their decoration and, for
     * CHOICE_ARROW, adds the panel's arrow on the east; other columns keep the NONE decoration the
     * caller set.
     */
    private Component renderDecoration(Column column,
        Component txt, CellPanel panel)
    {
        disableOpaque(txt);

        panel.removeAll();
        panel.add(txt, BorderLayout.WEST);

        IFlowLineOrderColumn$FlowLineDecoration decoration = null;

        if (column instanceof FlowLineColumn) {
            decoration = ((FlowLineColumn) column).getDecoration();
        } else if (column instanceof FlowLineOrderColumn) {
            decoration = ((FlowLineOrderColumn) column).getDecoration();
        }

        if (decoration == null) {
            return panel;
        }

        panel.setDecoration(decoration);

        if (decoration == IFlowLineOrderColumn$FlowLineDecoration.CHOICE_ARROW) {
            panel.add(panel.getArrow(), BorderLayout.EAST);
        }

        return panel;
    }

    /**
     * Only TextRenderer values are switched to non-opaque, through setOpaqueLocal; other
     * components are left as they are, and several callers also clear opacity themselves.
     */
    private void disableOpaque(Component renderer)
    {
        if (!(renderer instanceof TextRenderer)) {
            return;
        }

        ((TextRenderer) renderer).setOpaqueLocal(false);
    }

    // Used by the mouse listener of the secondary cell.
    static CellPanel getSecondaryCell(FlowLineCellRenderer renderer)
    {
        // Returns the single secondary panel this renderer reuses for every secondary cell.
        return renderer.secondaryCell;
    }

    /* instance data */

    private static final int MIN_GAP = 1;
    private static final int MAX_GAP = 3;

    private static final String DEFAULT_PRICE_TEXT = "0.00";

    /**
     * Shared by every renderer instance; getDecorationSize sets its font to the order-entry font
     * before each measurement.
     */
    private static final JLabel sampleLabel = new JLabel(TextTag.PRICE_HINT.text());       // For font metrics
    private static final JLabel placeholderLabel = new JLabel(TextTag.VALUE_HINT.text()); // For font metrics
    /**
     * Held as an EmptyBorder so getInsets can call its no-argument getBorderInsets: 4 pixels left
     * and right.
     */
    private static final EmptyBorder paddingBorder   = (EmptyBorder) BorderFactory.createEmptyBorder(0, 4, 0, 4);
    /**
     * 1 pixel top, 3 left and 15 right (MAX_GAP plus 12), used beside the choice arrow in
     * renderTextWithArrow.
     */
    private static final Border rightPaddedBorder  = BorderFactory.createEmptyBorder(MIN_GAP, 3, 0, MAX_GAP + 12);
    private static final Border leftPaddedBorder  = BorderFactory.createEmptyBorder(MIN_GAP, 3, 0, 0);
    private static final Border checkBoxBorder    = BorderFactory.createEmptyBorder(0, 4, 0, 0);

    /**
     * Identity transform, anti-aliased, without fractional metrics; the widths from
     * measureTextWidth depend on these settings.
     */
    private static final FontRenderContext fontRenderContext = new FontRenderContext(null, true, false);

    /**
     * Reused for every primary cell, and also the font and inset source for sizing.
     */
    private final CellPanel primaryCell;
    private final CellPanel secondaryCell;

    private final MouseListener mouseListener;
}
