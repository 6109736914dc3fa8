package jcolumn.sort;

public class HeaderIconProvider {

    public javax.swing.Icon getHeaderIcon(javax.swing.JTable table, int width, int ix, int flags) {
        return null;
    }
}
