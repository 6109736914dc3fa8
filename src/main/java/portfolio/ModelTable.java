package portfolio;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import jalrotor.models.ModelManager;

import jclient.ClientContext;
import jclient.ModelEntry;
import jclient.OrderEntry;

import jcolumn.Column;

import jtable.basic.RowCell;

/**
 * The table of the models page: the models of the account server, created and renamed through
 * the model manager.
 */
public class ModelTable extends RowCell<OrderEntry> {

    /** The title of the page where models are set up: their names are edited there. */
    public static final String SETUP_TITLE = "Models Setup";

    /** The page the table is shown on. */
    public static class Page {

        private final String title;

        public Page(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    private final Page page;
    private final ModelManager modelManager;

    public ModelTable(String pageTitle, ModelManager modelManager) {
        this.page = new Page(pageTitle);
        this.modelManager = modelManager;
    }

    public Page getPage() {
        return page;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    /** A row for each model of the account server, then the row a new model's name is typed in. */
    public void reload() {
        // Rows are cleared first so each reload rebuilds the list instead of adding to it.
        clearRows();
        for (String model : ClientContext.getInstance().getAccountContext().getModels()) {
            addRow(new ModelEntry(model));
        }
        // The blank entry is added after the models, so it is always the last row.
        addRow(new OrderEntry(null));
        // Listeners are told only once all rows are in place.
        fireTableDataChanged();
    }

    private Column column(int column) {
        // Throws ClassCastException if the column at this index is not a jcolumn Column.
        return (Column) columnAt(column, -1);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column(column).isEditable(this, getRowObject(row));
    }

    /** A typed value: the column renames the row's model or creates one, and the rows follow the server. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        column(column).setValue(this, getRowObject(row), value);
        // Every edit reloads, so a model created from the blank row gets its own row and a new
        // blank row follows it.
        reload();
    }

    /** The Models Setup table: the models investment columns over the account server's models. */
    public static JTable createSetupTable() {
        ModelTable model = new ModelTable(SETUP_TITLE, new ModelManager());
        for (Column column : jcolumn.Columns.createModelColumns()) {
            model.getColumns().add(column);
        }
        // Loaded before the JTable is built, so the table opens with its rows.
        model.reload();
        return new JTable(model) {
            @Override
            public TableCellEditor getCellEditor(int row, int column) {
                // The view index is converted because the user may have reordered the columns.
                Column col = model.column(convertColumnIndexToModel(column));
                // A column without its own editor falls back to the JTable default.
                if (col.getCellEditor() == null) {
                    return super.getCellEditor(row, column);
                }
                // The editor is prepared with this row's object before it is returned, so it shows
                // that row's value.
                col.prepareEditor(model, model.getRowObject(row), col.getCellEditor().getComponent(), false);
                return col.getCellEditor();
            }
        };
    }
}
