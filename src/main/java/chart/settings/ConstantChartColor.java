/*
 * Fixed chart colours, each with a primary and a secondary colour and a numeric id under which
 * settings store it; byId turns a stored id back into its constant.
 */
package chart.settings;

import java.awt.Color;

/** The charts' default colours, saved by id. */
public class ConstantChartColor extends ChartDisplayColor {

    public static final ConstantChartColor BACKGROUND = new ConstantChartColor(0, Color.WHITE, Color.WHITE);
    public static final ConstantChartColor GRID = new ConstantChartColor(1, new Color(220, 220, 220), Color.LIGHT_GRAY);
    public static final ConstantChartColor UP_BAR = new ConstantChartColor(2, new Color(0, 150, 0), new Color(0, 150, 0));
    public static final ConstantChartColor DOWN_BAR = new ConstantChartColor(3, Color.RED, Color.RED);
    public static final ConstantChartColor REPLACED_BAR = new ConstantChartColor(4, Color.ORANGE, Color.ORANGE);

    /**
     * Each constant's position here must equal its id, since byId indexes the array directly; it
     * is declared after the constants, so they are already set when it is filled.
     */
    private static final ConstantChartColor[] ALL = {BACKGROUND, GRID, UP_BAR, DOWN_BAR, REPLACED_BAR};

    private final int id;

    private ConstantChartColor(int id, Color primary, Color secondary) {
        super(primary, secondary);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ConstantChartColor byId(int id) {
        // Ids outside 0..4 fall back to the background: byId(7) and byId(-1) both give BACKGROUND.
        return id >= 0 && id < ALL.length ? ALL[id] : BACKGROUND;
    }
}
