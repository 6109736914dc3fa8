/*
 * Holds an editable primary and secondary chart color together with the id of the
 * ConstantChartColor it falls back to. The public constructor seeds both colors from that constant
 * and remembers its id. resetToDefault looks the constant up again and copies its two colors back,
 * so edits never touch the default itself. clone makes a copy through super.clone, and copyOf
 * passes null through.
 */
package chart.settings;

import java.awt.Color;

import jutils.StringUtils;

/**
 * Chart Color setting plus default color
 */
public class AdjustableChartColor extends ChartDisplayColor implements Cloneable{

    /**
     * Only the id is kept; getDefaultColor resolves it through ConstantChartColor.byId on every
     * call.
     */
    private int m_defaultId;

    public ConstantChartColor getDefaultColor() {
        return ConstantChartColor.byId( m_defaultId );
    }

    @Override
    public void setPrimary( Color newColor){
        super.setPrimary( newColor );
    }

    @Override
    public void setSecondary( Color newColor){
        super.setSecondary( newColor );
    }

    private AdjustableChartColor(){
    }

    public AdjustableChartColor( ConstantChartColor onlyColor ){
        super( onlyColor.getPrimary(), onlyColor.getSecondary() );
        m_defaultId = onlyColor.getId();
    }

    /**
     * Reset to default color
     */
    public void resetToDefault(){
        copyFrom( getDefaultColor() );
    }

    public void copyFrom( ChartDisplayColor color ){
        setPrimary( color.getPrimary() );
        setSecondary( color.getSecondary() );
    }

    public void setDefaultColor( ConstantChartColor color ) {
        m_defaultId = color.getId();
    }

    @Override
    public AdjustableChartColor clone() {
        try {
            return (AdjustableChartColor) super.clone();
        } catch (CloneNotSupportedException ex) {
            StringUtils.logError("Error cloning AdjustableChartColor data");
            // When cloning fails the error is logged and callers of clone and copyOf get null
            // instead of an exception.
            return null;
        }
    }

    public static AdjustableChartColor copyOf( AdjustableChartColor v){
        if (v == null) {
            return null;
        }
        return v.clone();
    }

}
