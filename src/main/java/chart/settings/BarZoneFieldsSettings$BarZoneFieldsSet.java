/*
 * A sorted set of BarZoneFields with no duplicates that can be stored as XML. Both constructors
 * use natural ordering, so elements must be Comparable, and the copy constructor sorts the given
 * collection and drops its duplicates.
 */
package chart.settings;

import java.util.Collection;
import java.util.TreeSet;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

class BarZoneFieldsSettings$BarZoneFieldsSet extends TreeSet<BarZoneFields> implements ListOfXmlables<BarZoneFields>, DontObfuscate{

    public BarZoneFieldsSettings$BarZoneFieldsSet(Collection<BarZoneFields> items){
        super(items);
    }

    public BarZoneFieldsSettings$BarZoneFieldsSet(){
        super();
    }

    @Override
    public String getItemTag() {
        return null;
    }

    @Override
    public Class<? extends BarZoneFields> getItemClass() {
        return BarZoneFields.class;
    }

}
