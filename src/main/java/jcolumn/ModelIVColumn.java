/*
 * Shows the model implied volatility of option entries whose model instrument is supported and
 * whose top view has a model. The value is printed as percent or decimal according to the
 * percent-volatility setting. updateForeground colours the cell pink when an IV exists and light
 * gray when it does not. The VolTypeToggle methods switch that setting between PERCENT and
 * DECIMAL, and isIvShown reports whether percent mode is on. Exceptions from the option-data
 * lookup are logged and leave the cell blank or its colour unchanged.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OptionEntry;
import jclient.OrderEntry;
import jclient.TopView;
import jclient.VolatilityFormat;

import jfix.ItemType;
import jfix.VolType;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.overline.OverlineColumn;
import jtable.overline.OverlineDataType;

import jutils.StringUtils;

import optionmodel.ModelConstants;
import optionmodel.ModelSupport;

import volatility.VolTypeToggle;

class ModelIVColumn extends TickerColumn
    implements VolTypeToggle, ItemTypeFilter, OverlineColumn
{
    @Override
    public IColumn.CellColoringRule getColoringRule(Object row) {
        return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
    }
    
    @Override
    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    ModelIVColumn() {
        super( 396, 1293, ColumnLabels.MODEL_IV );
        setAlignment( 4 );
    }

    @Override
    public void configure(ClientContext ctx, Layout layout, int version) {
        // Passes the constant 396, matching the constructor id, instead of the version argument.
        super.configure( ctx, layout, 396 );
        setName( Language.getString( "Model_IV_%" ));
        setTooltip( Language.getString( "Model_IV_Tip" ));
    }


    @Override
    public void updateForeground(OrderEntry entry,
        boolean isSelected, Component component)
    {
        Instrument model = entry.getModelInstrument();
        TopView topView = entry.getTopView();

        try {
            // Ineligible rows keep whatever foreground the caller already set.
            if ( !isModelEligible( entry, topView, model )) {
                return;
            }
            
            double iv =
                model.getMarketData()
                    .getOptionData(( OptionEntry ) entry ).getModelIv( topView );
            // A negative value or the Double.MAX_VALUE sentinel counts as no IV and gives light
            // gray.
            boolean hasIv = iv >= 0 && iv != Double.MAX_VALUE;
            
            component.setForeground(
                 hasIv ? Color.pink : Color.lightGray );
        } catch ( Exception ex ) {
                    StringUtils.logError( ex );
        }
    }

    @Override
    public boolean isAvailable(ItemType itemType) {
        // A null item type makes the column unavailable.
        return itemType == null  ? false : itemType.hasVolatility(); 
    }

    
    private boolean isModelEligible( OrderEntry entry,
        TopView topView, Instrument model )
    {
        // The instanceof test comes first, and && short-circuits, so the OptionEntry casts are
        // reached only for option entries.
        return ( entry instanceof OptionEntry ) &&
            ModelSupport.isSupported( model ) &&
                (( OptionEntry ) entry ).hasModel( topView );
    }


    @Override
    public Object getValue(OrderEntry entry) {

        String value = null;
        Instrument model = entry.getModelInstrument();
        TopView topView = entry.getTopView();

        if ( !isModelEligible( entry, topView, model )) {
            return value;
        }
        boolean volTypeFlag =
            getContext()
                .getSettings().isPercentVolatility();

        try {
            double iv =
                model.getMarketData()
                    .getOptionData(( OptionEntry ) entry ).getModelIv( topView );
            
            // Double.MAX_VALUE marks a missing IV and produces no text.
            if ( iv == Double.MAX_VALUE ) return value;
            
            // In percent mode the raw IV is divided by ModelConstants.VOLATILITY_SCALE before
            // formatting; in decimal mode it is formatted unchanged.
            iv = volTypeFlag ? iv / ModelConstants.VOLATILITY_SCALE : iv;
            value = VolatilityFormat.format( iv, volTypeFlag );
        } catch ( Exception ex ) {
                    StringUtils.logError( ex );
        }
        return value;
    }
    
    @Override
    public boolean isIvShown() {
        return getContext().getSettings().isPercentVolatility();
    }
    
    @Override
    public void applyVolTypeFirst() {
        getContext()
            .getSettings().getVolTypeSetting()
                .setVolType( VolType.PERCENT );
    }
    
    @Override
    public void applyVolTypeSecond() {
        getContext()
            .getSettings().getVolTypeSetting()
                .setVolType( VolType.DECIMAL );
    }
}
