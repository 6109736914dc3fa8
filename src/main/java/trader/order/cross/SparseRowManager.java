/*
 * Holds the cross type combo of the cross orders entry row, listing every FixCrossType value and
 * drawn by a renderer given this manager. The panel sets the order being entered as the source and
 * reads the chosen type from the box when an order is added.
 */
package trader.order.cross;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jfix.FixCrossType;

import norrivio.attribs.CrossType;

import trader.order.cross.xml.OrderLiquidityData;

/**
 * The entry row of the cross orders panel: the cross type of the order being entered, shown for
 * its order (the source).
 */
class SparseRowManager extends JPanel
{
    /**
     * One message set shared by all managers.
     */
    private static final CrossMessages MESSAGES = new CrossMessages();

    private final CrossType crossType;
    private final JComboBox<FixCrossType> typeBox = new JComboBox<>(FixCrossType.values());
    private OrderLiquidityData source;

    SparseRowManager(CrossType crossType)
    {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.crossType = crossType;
        // The renderer is handed this manager; the static getters below expose its cross type,
        // source and messages.
        typeBox.setRenderer(new CrossTypeCellRenderer(this, new RendererMarker()));
        add(typeBox);
    }

    void setSource(OrderLiquidityData source)
    {
        this.source = source;
    }

    JComboBox<FixCrossType> getTypeBox()
    {
        return typeBox;
    }

    static CrossType getCrossType(SparseRowManager manager)
    {
        return manager.crossType;
    }

    static OrderLiquidityData getSource(SparseRowManager manager)
    {
        return manager.source;
    }

    static CrossMessages getMessages()
    {
        return MESSAGES;
    }
}
