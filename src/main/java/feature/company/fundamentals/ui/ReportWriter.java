/*
 * Exposes TableWriter's methods under begin and add names; most methods only delegate. beginCell
 * and endCell write raw td tags themselves.
 */
package feature.company.fundamentals.ui;

/**
 * The report writer under the names the statement table uses.
 */
public class ReportWriter extends TableWriter {

    public WriterStyle getStyle() {
        return style();
    }

    public void beginTable() {
        startTable();
    }

    public void beginRow() {
        startRow();
    }

    /**
     * The attributes are inserted as given, without escaping; for example beginCell("align=right")
     * writes <td align=right>.
     */
    public void beginCell(String attrs) {
        append("<td " + attrs + ">");
    }

    public void endCell() {
        append("</td>");
    }

    public String titleCellTag() {
        return titleAttributes();
    }

    public String headerCellTag() {
        return headerAttributes();
    }

    public String labelCellTag() {
        return labelAttributes();
    }

    public String valueCellTag() {
        return valueAttributes();
    }

    /**
     * Rows carry no extra attributes.
     */
    public String rowAttrs() {
        return "";
    }

    public void addHeaderSpacer(String attrs) {
        addGapCell(attrs);
    }

    public void addSpacer(String attrs) {
        addGapCell(attrs);
    }

    public void addValueCell(String attrs, String text) {
        addNumberCell(attrs, text);
    }

    public void addBlankRow(int columns) {
        addSpacerRow(columns);
    }

    public void addLink(String attrs, String text, String target) {
        addIcon(attrs, text, target);
    }

    /**
     * The text with HTML's special characters escaped.
     */
    public String format(String text) {
        // The ampersand is replaced first so the entities added afterwards are not escaped again,
        // for example "a<b" becomes "a&lt;b"; quotes are left as they are and the text must not be
        // null.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
