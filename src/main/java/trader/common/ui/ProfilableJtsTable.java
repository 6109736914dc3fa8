/*
 * A JTable that keeps a title, a TableProfiles look and a content provider for the window showing
 * it. It puts a JtsTableHeader over its column model twice: once during JTable's constructor
 * through createDefaultTableHeader, then again through the overridable createTableHeader.
 */
package trader.common.ui;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

import jtable.basic.JtsTableHeader;

import veldaren.TableProfiles;

/**
 * A table of a window with a title and a look (profile); its header comes from createTableHeader.
 */
public class ProfilableJtsTable extends JTable {
    private final IContentProvider contentProvider;
    private final String title;
    private final TableProfiles profile;

    public ProfilableJtsTable(TableModel model, TableColumnModel columns, IContentProvider contentProvider, String title,
            TableProfiles profile) {
        // JTable's constructor runs first and installs its default header, before the fields below
        // are set.
        super(model, columns);
        this.contentProvider = contentProvider;
        this.title = title;
        this.profile = profile;
        // Replaces that header with createTableHeader's, so a subclass overriding
        // createTableHeader decides the header actually shown.
        setTableHeader(createTableHeader());
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        // Called from JTable's constructor while this class's fields are still null, so it may use
        // only columnModel.
        return new JtsTableHeader(columnModel);
    }

    protected JtsTableHeader createTableHeader() {
        // Runs after the superclass constructor has finished, when columnModel is set.
        return new JtsTableHeader(columnModel);
    }

    public String getTitle() {
        return title;
    }

    public TableProfiles getProfile() {
        return profile;
    }

    public IContentProvider getContentProvider() {
        return contentProvider;
    }

    /** Releases the table when its window closes. */
    public void destroy() {
    }
}
