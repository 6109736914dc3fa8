package solleza.misc;

import com.ib.support.indicator.PluginInfo;

/** An indicator as listed to the user. */
public interface IndicatorView {
    PluginInfo getPluginInfo();

    String getIndicatorClassName();
}
