package chart.settings;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * list of chart actions to be stored in ChartWindowConfig file as menu config 
 */
public class ArChartAction extends ArrayList<ChartAction> implements ListOfXmlables<ChartAction>, DontObfuscate {

    public ArChartAction(){
    }

    @Override
    public String getItemTag() {
        return null;
    }

    @Override
    public Class<ChartAction> getItemClass() {
        // Items are read as ChartAction, whose readResolve swaps each one for the registry's
        // action with the same key.
        return ChartAction.class;
    }

}
