/*
 * Builds the report in one StringBuilder and tracks with rowOpen whether a table row is unclosed.
 * Table end, section, row and spacer calls close such a row first. Plain cells are appended
 * wherever the writer stands. toHtml wraps the content in a page, and getContent returns it bare.
 * The attribute helpers return fixed strings for callers to pass into the cell methods.
 */
package feature.company.fundamentals.ui;

/**
 * Writes an HTML report of tables. Rows are opened and closed explicitly; only header and title
 * cells open a row of their own when none is open.
 */
public class TableWriter {

    private final StringBuilder html = new StringBuilder();
    private final WriterStyle style = new WriterStyle();
    private boolean rowOpen;

    public WriterStyle style() {
        return style;
    }

    public void append(String text) {
        html.append(text);
    }

    public String lineBreak() {
        return "<br>";
    }

    public String labelAttributes() {
        return "align=left nowrap";
    }

    public String valueAttributes() {
        return "align=right";
    }

    public String headerAttributes() {
        return "align=right nowrap";
    }

    public String titleAttributes() {
        return "align=left nowrap";
    }

    public void startTable() {
        html.append("<table cellspacing=0 cellpadding=1>");
    }

    public void endTable() {
        // Closing an open row first keeps the table from ending inside an unclosed tr.
        endRow();
        html.append("</table>");
    }

    public void startSection(String attrs) {
        endRow();
        // attrs is appended right after "colspan=15" with no space, so it must start with a space,
        // as WriterStyle's strings do: " bgcolor=#e0e0e0" gives colspan=15 bgcolor=#e0e0e0.
        html.append("<tr><td colspan=15").append(attrs).append('>');
    }

    public void endSection() {
        // rowOpen is left untouched, because the section row is written as its own complete row.
        html.append("</td></tr>");
    }

    public void startRow() {
        endRow();
        html.append("<tr>");
        rowOpen = true;
    }

    public void endRow() {
        if (rowOpen) {
            html.append("</tr>");
            rowOpen = false;
        }
    }

    public void addCell(String attrs, String content) {
        // Here a space precedes attrs, unlike in startSection; null content writes an empty cell.
        html.append("<td ").append(attrs).append('>').append(content == null ? "" : content).append("</td>");
    }

    public void addTitleCell(String attrs, String text) {
        if (!rowOpen) {
            startRow();
        }
        addCell(attrs, "<b>" + text + "</b>");
    }

    public void addHeaderCell(String attrs, String text) {
        if (!rowOpen) {
            // On a fresh row, an empty first cell leaves the label column blank, and each header
            // then gets a gap cell before it: headers A and B give empty, gap, A, gap, B.
            startRow();
            addCell(attrs, "");
        }
        addGapCell(attrs);
        addCell(attrs, "<b>" + text + "</b>");
    }

    public void addGapCell(String attrs) {
        addCell(attrs, "&nbsp;");
    }

    public void addNumberCell(String attrs, String text) {
        addCell(attrs, text);
    }

    public void addNoValueCell(String attrs) {
        addCell(attrs, "-");
    }

    public void addEmptyCell(String attrs) {
        addCell(attrs, "");
    }

    public void addSpacerRow(int columns) {
        endRow();
        // Writes a complete row spanning the given number of columns, so rowOpen stays false.
        html.append("<tr><td colspan=").append(columns).append(">&nbsp;</td></tr>");
    }

    public void addHeading(String text) {
        html.append("<b>").append(text).append("</b>");
    }

    /**
     * A cell with a link to the id, shown as the icon's name.
     */
    public void addIcon(String attrs, String icon, String id) {
        addCell(attrs, "<a href=\"" + id + "\">" + icon + "</a>");
    }

    public String toHtml() {
        return "<html><body>" + html + "</body></html>";
    }

    /**
     * The HTML written so far, without the page around it.
     */
    public String getContent() {
        // The buffer is never cleared, so each call returns everything appended since the writer
        // was created.
        return html.toString();
    }
}
