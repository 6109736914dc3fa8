/*
 * Keeps an ordered list of column filters that can be stored as XML, and hands out the predefined
 * filter sets built by ColumnFilterDefaults. fillTable rebuilds a ColumnList from the list: it
 * clears the table, then resolves the column reference of each shown filter against the given
 * columns and adds the results in list order.
 */
package chart.settings;

import java.util.ArrayList;

import jtable.basic.ColumnList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * List of column filters, also provides the predefined filter sets
 */
public class ArColumnFilter extends ArrayList<ColumnFilter> implements ListOfXmlables<ColumnFilter>, DontObfuscate{

    public ArColumnFilter(){
    }

    @Override
    public String getItemTag() {
        return null;
    }

    @Override
    public Class<ColumnFilter> getItemClass() {
        return ColumnFilter.class;
    }

    static public ArColumnFilter defaultFilters(){
        return ColumnFilterDefaults.defaultFilters();
    }

    static public ArColumnFilter alternateFilters(){
        return ColumnFilterDefaults.alternateFilters();
    }

    static public ArColumnFilter extendedFilters(){
        return ColumnFilterDefaults.extendedFilters();
    }

    public void fillTable( IConfigurableColumn[] allColumnsEnum, ColumnList table ){
        // Clearing first means the table ends up holding only this list's shown columns; an empty
        // list, or one with every filter hidden, leaves it empty.
        table.clear();
        for( ColumnFilter filterItem: this ){
            if( filterItem.shown() ){
                table.add( filterItem.getColumnRef().resolve( allColumnsEnum) );
            }
        }
    }

}
