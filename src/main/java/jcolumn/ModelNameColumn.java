/*
 * Model-name column for model tables. Editing is allowed only on a ModelTable page titled "Models
 * Setup" and never on summary rows. A committed name is trimmed and ignored if blank. It then
 * renames an existing ModelEntry, or for any other row asks the table's model manager to add a
 * model with that name. prepareEditor fills the text-field editor with the current name, or clears
 * it for rows that are not ModelEntry.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.JTextField;

import jclient.ModelEntry;
import jclient.ModelSummaryEntry;
import jclient.OrderEntry;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.RowCell;

import portfolio.ModelTable;

import trader.common.document.SearchTextField;

import jutils.StringUtils;

public class ModelNameColumn extends SharedTickerColumn {
    public ModelNameColumn() {
        super( 3901, 1030 );
        setWidth( 140 );
        setName( Language.getString( "Model_name" ));
        setCellEditor( new MiscCellEditor( SearchTextField.create( 64, false )));
    }

    @Override
    public Object getValue( OrderEntry entry )  {
          return entry.getFieldValue( getFieldKey() );
    }
    
    @Override
    public boolean isEditable(RowCell rowCell, Object value) {
        // Summary rows and cells outside a ModelTable are never editable, whatever the page title.
        if (value instanceof ModelSummaryEntry
        || !( rowCell instanceof ModelTable )) return false;
        if ("Models Setup".equals(((ModelTable)rowCell).getPage().getTitle())) {
            return true;
        }
        return false;
    }
    
    @Override
    public void setValue( RowCell rowCell, Object value, Object newValue )
    {
        String name = StringUtils.valueOf(newValue).trim();
        if ( StringUtils.isBlank( name )) return;
        // The cast to ModelTable relies on isEditable, which allows editing only inside a
        // ModelTable.
        if ( !( value instanceof ModelEntry )) {
             ((ModelTable)rowCell).getModelManager().addModel( null, name );
             return;
        }
        (( ModelEntry ) value ).setModelName( name );
    }
    
    @Override
    public void prepareEditor( RowCell rowCell,
        Object value, Component editor, boolean isSelected )
    {
        if ( !(editor instanceof JTextField)) return;
       // Rows that are not a ModelEntry start with an empty editor, matching setValue, which adds
       // a new model for them.
       if ( !( value instanceof ModelEntry )) {
            (( JTextField ) editor).setText("");
            return;
       }
       (( JTextField ) editor).setText(((ModelEntry) value ).getModelName() );
    }
}
