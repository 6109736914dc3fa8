/*
 * Market-data column naming where an instrument's quotes come from. One source maps to a fixed
 * label and the other to the context's data source name. Anything else, including rows without
 * market data or with an empty instrument, shows nothing. The tooltip repeats the displayed text.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import feature.selector.ColumnCategories;
import feature.selector.ColumnCategory;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;

import ji18n.Language;

import jmdclient.IMktDataRecipient;

import jtable.basic.RowCell;

import trader.common.tag.Label;
import trader.common.tag.Labels;

class DataSourceColumn extends TickerColumn
{

    @Override
    public boolean isEnabled()
    {
        // Enablement, key and header label are all taken from m_columnInfo rather than from the
        // column's own settings.
        return m_columnInfo.isEnabled();
    }

    @Override
    public String getKey()
    {
        return m_columnInfo.getKey();
    }

    @Override
    public Label getHeaderLabel()
    {
        return m_columnInfo.getHeaderLabel();
    }

    @Override
    public void init(ClientContext context, Layout layout,
            int viewId)
    {
        // Always initialises with view id 100, matching the constructor, whatever viewId is
        // passed.
        super.init(context, layout, 100);
        setTitle(Language.getString("Data_source_column_title"));
        setToolTip(Language.getString("Data_source_column_tip"));
    }

    @Override
    public final Object getValue(OrderEntry eRecord)
    {
        Instrument instr = eRecord.getInstrument();
        if (!hasMarketData(eRecord) || Instrument.isEmpty(instr))
        {
            return null;
        }
        IMktDataRecipient.DataSource src = instr.getMarketDataInfo().getSource();
        if (src == IMktDataRecipient.DataSource.ESIGNAL)
        {
            return Labels.ESIGNAL.getText();
        } else if (src == IMktDataRecipient.DataSource.IB)
        {
            return getContext().getDataSourceName();
        } else
            return null;
    }

    DataSourceColumn()
    {
        super(100, 1700, ColumnGroup.MARKET_DATA);
    }

    @Override
    public ColumnCategory getCategory()
    {
        return ColumnCategories.MARKET_DATA;
    }

    @Override
    public String getToolTipText(RowCell cell, Object value, MouseEvent event)
    {
        // Casts the value to OrderEntry and reuses getValue, so the tip is the same text, or null.
        return (String) getValue((OrderEntry) value);
    }

}
