package trader.common.factory;

import belvalio.IWintabConfigurationMap;
import jutils.ArString;
import veldaren.wintab.WintabTab;

/**
 * Makes the tabs of one type (its type name) for grid cells.
 */
public interface TabFactory {

    /**
     * Identifies the one type of tab this factory creates.
     */
    String getTypeName();

    /**
     * @param symbols the cell's symbols
     * @param name the cell's name
     * @param contents where the tab finds and keeps its saved content
     */
    WintabTab createTab(ArString symbols, String name, IWintabConfigurationMap contents);
}
