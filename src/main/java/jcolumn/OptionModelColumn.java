/*
 * Shows an option's model value and colors the cell by where that value sits against the current
 * bid and ask. getValue looks up the model entry for quote rows, divides by the price format's
 * divisor, rounds with the market rules and formats the result. colorCell paints only position
 * rows that are visible in their top view, always using the REGULAR view. paintModelCell picks
 * white when the model is undefined, pink after an exception, and otherwise a hue from
 * getModelColor. The prohibit flag switches dynamic coloring off, and colors are then reset.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;
import jclient.QuoteEntry;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.Quote;
import jclient.record.QuoteRecord;

import jfix.ItemType;

import ji18n.Language;

import jmarketrules.MarketRules;

import jtable.basic.IColumn;
import jtable.overline.OverlineDataType;

import jutils.Utils;

import optionmodel.ModelData;

public class OptionModelColumn
    extends TickerColumn
    implements itemfilter.ItemTypeFilter, DynamicColorSwitch, jtable.overline.OverlineSupport {

    private boolean m_prohibitDynamicColors;

    /**
     * Hues for the five bid/ask breakpoints, as fractions of the color wheel for
     * Color.getHSBColor; index 2 is the mid-market hue.
     */
    private static final float HUE_LEVELS[] = {
        0.0F, 0.16666667F, 0.30555555F, 0.6388889F, 0.8055556F
    };

    @Override
    public boolean isDynamicColorsProhibited()
    {
        return m_prohibitDynamicColors;
    }

    @Override
    public void setDynamicColorsProhibited(boolean prohibited)
    {
        m_prohibitDynamicColors = prohibited;
    }

    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object value)
    {
        return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
    }

    @Override
    public OverlineDataType getOverlineDataType()
    {
        return OverlineDataType.MARKET_DATA;
    }

    OptionModelColumn()
    {
        super(10, 1140, ColumnCategory.OPTION);
        setAlignment(JLabel.RIGHT);
    }

    @Override
    public void renderCell(ClientContext clientContext, Layout layout,
                        int model)
    {
        super.renderCell(clientContext, layout, 10);
        setName(Language.get("Model"));
        setToolTip(Language.get("Model_Tip"));
    }

    @Override
    public void colorCell(OrderEntry row, boolean isSelected, Component comp)
    {
        Instrument instrument = row.getInstrument();
        // A prohibited state or a missing instrument resets the colors instead of leaving the
        // component's previous ones.
        if(isDynamicColorsProhibited() || Instrument.isEmpty(instrument))
        {
            resetColors(comp);
            return;
        }
        // Rows that are not visible position rows keep their current colors untouched.
        if(isPositionRow(row) && isVisible(row, row.getTopView()))
        {
            paintModelCell((QuoteEntry)row, comp, instrument, TopView.REGULAR);
        }
    }

    @Override
    public void paintModelCell(QuoteRecord quote, Component comp, Instrument instr, TopView view)
    {
        Color color = Color.pink;
        try
        {
            // Returns before setColors, so unsupported instruments keep the component's existing
            // colors.
            if(!optionmodel.ModelSupport.isSupported(instr))
                return;
            ModelData optionModel = instr.getModelStore().lookup(quote.getKey());
            if(optionModel.isUndefined(view))
                color = Color.white;
            else
                color = getModelColor(instr, optionModel.getValue(view), view, TickerColumn.resolvePreference(quote));
        }
        catch(Exception e)
        {
            // After an exception the color stays pink and is still applied below.
            Utils.logError(e);
        }
        setColors(comp, color);
        if(comp instanceof JLabel)
            ((JLabel)comp).setHorizontalAlignment(JLabel.RIGHT);
    }

    @Override
    public Object getValue(OrderEntry row)
    {
        try
        {
            Instrument instr = row.getInstrument();
            TopView view = row.getTopView();
            // Only quote rows with a supported instrument and a model for the view get a value;
            // everything else is blank.
            if(!(row instanceof QuoteEntry) || !optionmodel.ModelSupport.isSupported(instr) || !((QuoteEntry)row).hasModel(view))
            {
                return null;
            }
            double modelValue = instr.getModelStore().lookupEntry((QuoteEntry)row).getValue(view);
            // A Double.MAX_VALUE from the model store counts as no value and shows blank.
            if(modelValue == Double.MAX_VALUE)
                return null;
            else
                return instr.getMarketRules().format(instr.getMarketRules().round(modelValue / instr.getPriceFormat().getDivisor()), instr);
        }
        catch(Exception e)
        {
            Utils.logError(e);
        }
        return null;
    }

    @Override
    public boolean isApplicable(ItemType itemType)
    {
        // A null item type is rejected before isOption is called.
        return itemType != null && itemType.isOption();
    }

    public static Color getModelColor(Instrument instr, double value, TopView view, KeepAlivePreference preference)
    {
        Quote optionModel = instr.getQuoteStore().forPreference(preference).getQuote(view);
        // A missing side becomes Double.MAX_VALUE, which skips the breakpoint mapping below.
        double forwardAskPrice = optionModel.hasAskPrice() ? optionModel.getAskPrice() : Double.MAX_VALUE;
        double forwardBidPrice = optionModel.hasBidPrice() ? optionModel.getBidPrice() : Double.MAX_VALUE;
        // Instruments without market rules fall back to MarketRules.DEFAULT for the tick size.
        MarketRules marketRules = instr.getMarketRules() == null ? MarketRules.DEFAULT : instr.getMarketRules();
        double minTick = marketRules.getTickRule().getMinTick();
        double val = 0.0D;
        // Starts at the mid hue, but every path overwrites it: either the loop sets both hues or
        // the unmapped branch below does.
        double a = HUE_LEVELS[2];
        double b = HUE_LEVELS[2];
        boolean mappedToColor = false;
        if(forwardAskPrice != Double.MAX_VALUE && forwardBidPrice != Double.MAX_VALUE)
        {
            // The breakpoints are bid−5 ticks, bid, mid, ask and ask+5 ticks, in rising order. The
            // first breakpoint above the value picks a pair of adjacent hues, and val is the value's
            // fraction of that interval. Example: ask 10, bid 9.8, tick 0.01 gives breakpoints 9.75,
            // 9.8, 9.9, 10 and 10.05. A value of 9.85 falls below 9.9, so val = 0.05/0.1 = 0.5.
            double prices[] = {
                forwardBidPrice - 5D * minTick, forwardBidPrice, (forwardAskPrice + forwardBidPrice) / 2D, forwardAskPrice, forwardAskPrice + 5D * minTick
            };
            // The loop starts at 1 so prices[index - 1] is the lower edge. A value below the first
            // breakpoint still matches index 1, and val is clamped to 0, giving hue HUE_LEVELS[0].
            for(int index = 1; index < prices.length; index++)
                if(value < prices[index])
                {
                    val = (value - prices[index - 1]) / (prices[index] - prices[index - 1]);
                    if(val < 0.0D)
                        val = 0.0D;
                    mappedToColor = true;
                    a = HUE_LEVELS[index - 1];
                    b = HUE_LEVELS[index];
                    break;
                }

        }
        // Values at or above ask plus 5 ticks, or quotes missing a side, get the last hue with no
        // blending.
        if(!mappedToColor)
        {
            val = 0.0D;
            a = HUE_LEVELS[4];
            b = HUE_LEVELS[4];
        }
        // Continuing the example: val 0.5 between hues 0.16666667 and 0.30555555 gives 0.5 ×
        // 0.13888888 + 0.16666667 ≈ 0.2361, at full saturation and brightness.
        return a == b ? Color.getHSBColor((float)a, 1.0F, 1.0F) : Color.getHSBColor((float)(val * (b - a) + a), 1.0F, 1.0F);
    }
    
}
