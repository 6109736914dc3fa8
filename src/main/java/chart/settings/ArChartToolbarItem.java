package chart.settings;

import java.util.ArrayList;
import java.util.List;

import feature.configure.data_holders.EditableRows;

import jclient.ChartActionRegistry;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * list of chart toolbar entry to be stored in ChartWindowConfig file as toolbar config 
 */
public class ArChartToolbarItem extends ArrayList<ToolbarEntry> implements ListOfXmlables<ToolbarEntry>, DontObfuscate, EditableRows<ToolbarEntry> {

    public ArChartToolbarItem(){
    }

    @Override
    public String getItemTag() {
        return null;
    }

    @Override
    public Class<? extends ToolbarEntry> getItemClass() {
        // The entry type comes from the registry rather than from this list.
        return ChartActionRegistry.INSTANCE.toolbarEntryClass();
    }
    
    /**
     * @see feature.configure.data_holders.EditableRows#insertAfter(int)
     */
    @Override
    public void insertAfter( final int selectedRow ){
        // Inserts at selectedRow+1. A value of -1 inserts at the head and size()-1 appends.
        // Anything larger throws IndexOutOfBoundsException.
        add( selectedRow+1, ChartActionRegistry.INSTANCE.newToolbarEntry() );
    }


    /**
     * Locates instance of action
     * @return index of the entry holding the action, or -1 if not found
     */
    public int indexOfAction( ChartAction action){
        for( int i=0; i<size(); i++ ){
            // Matches by reference, so the argument must be the very instance held by the entry.
            if( get(i).getAction() == action ){
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean addItems(final List<ToolbarEntry> items ){
        return addAll(items); 
    }


}
