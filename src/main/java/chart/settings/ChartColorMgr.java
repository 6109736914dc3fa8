package chart.settings;

import mivalia.DontObfuscate;

/** The colours of the charts. */
public class ChartColorMgr implements DontObfuscate {

    private AdjustableChartColor m_background = new AdjustableChartColor(ConstantChartColor.BACKGROUND);
    private AdjustableChartColor m_grid = new AdjustableChartColor(ConstantChartColor.GRID);
    private AdjustableChartColor m_upBar = new AdjustableChartColor(ConstantChartColor.UP_BAR);
    private AdjustableChartColor m_downBar = new AdjustableChartColor(ConstantChartColor.DOWN_BAR);

    public AdjustableChartColor background() {
        return m_background;
    }

    public AdjustableChartColor grid() {
        return m_grid;
    }

    public AdjustableChartColor upBar() {
        return m_upBar;
    }

    public AdjustableChartColor downBar() {
        return m_downBar;
    }

    /** Scale orders' handles above the price use the up colour, below it the down colour. */
    public AdjustableChartColor getScaleTopColor() {
        // The same object upBar() returns, so adjusting one adjusts the other.
        return m_upBar;
    }

    public AdjustableChartColor getScaleBottomColor() {
        // The same object downBar() returns.
        return m_downBar;
    }

    /** The colour the setting shows now. */
    public java.awt.Color colorFor(AdjustableChartColor setting) {
        // Reads the setting as it is now, so later changes to it show.
        return setting.getColor();
    }
}
