package solleza.freechartbridge;

import com.ib.support.indicator.IndicatorStyle;

/** What the chart needs to draw a study: its name, style and reference value. */
public interface FreeChartBridge {
    String getDisplayName();

    IndicatorStyle getStyle();

    double getValue();
}
