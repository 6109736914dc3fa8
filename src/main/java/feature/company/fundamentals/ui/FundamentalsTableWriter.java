/*
 * Renders fundamentals data as an HTML-style table through a ReportWriter. The first render method
 * reads the DATA entry and the item-type and entry-type selectors from the view context, then
 * writes a header row and the item rows. In that table each DataRow of the DataTable is one value
 * column, and each catalog item becomes one table row. rowTypes maps item codes to a RowStyle,
 * which sets bold text, stripe resets and blank spacer rows. The second render method turns a help
 * topic of the form "code_index", as written by the header's info links, into a small note table
 * for that column.
 */
package feature.company.fundamentals.ui;

import java.util.List;

import feature.company.fundamentals.data.DataCell;
import feature.company.fundamentals.data.DataContext;
import feature.company.fundamentals.data.DataItem;
import feature.company.fundamentals.data.DataKey;
import feature.company.fundamentals.data.DataRow;
import feature.company.fundamentals.data.DataTable;
import feature.company.fundamentals.data.FundamentalsData;
import feature.company.fundamentals.data.RowInfo;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.logic.ViewContext;
import feature.company.fundamentals.types.EntryType;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.ItemType;
import jclient.TopView;
import jutils.StringUtils;
import trader.common.tag.Labels;

public class FundamentalsTableWriter implements ReportSection {
    private final static String TYPE_UPDATE = "UPD";
    private final static String TYPE_CLAIM = "CLA";
    private final static String TYPE_CSP = "CSP";
    private final static String TYPE_RES = "RES";
    /**
     * A value that formats to exactly "0" counts as empty when deciding whether to hide an item
     * row.
     */
    private final static String ZERO = "0";

    private final RowStyleMap rowTypes = new RowStyleMap();

    public FundamentalsTableWriter() {
        registerRowTypes();
    }

    /**
     * The codes are fixed and fall into TOTAL, GRAND_TOTAL and SUBTOTAL; calling this again writes
     * the same entries.
     */
    private void registerRowTypes() {
        rowTypes.put("RTLR", RowStyle.TOTAL);
        rowTypes.put("SGRP", RowStyle.TOTAL);
        rowTypes.put("ETOE", RowStyle.TOTAL);
        rowTypes.put("SOPI", RowStyle.TOTAL);
        rowTypes.put("EIBT", RowStyle.TOTAL);
        rowTypes.put("TIAT", RowStyle.TOTAL);
        rowTypes.put("NIBX", RowStyle.TOTAL);
        rowTypes.put("NINC", RowStyle.TOTAL);

        rowTypes.put("CIAC", RowStyle.GRAND_TOTAL);
        rowTypes.put("XNIC", RowStyle.TOTAL);
        rowTypes.put("SDWS", RowStyle.GRAND_TOTAL);
        rowTypes.put("SDBF", RowStyle.TOTAL);
        rowTypes.put("ATOT", RowStyle.TOTAL);

        rowTypes.put("LTCL", RowStyle.SUBTOTAL);
        rowTypes.put("LTDD", RowStyle.SUBTOTAL);
        rowTypes.put("STLD", RowStyle.SUBTOTAL);
        rowTypes.put("LTLL", RowStyle.TOTAL);
        rowTypes.put("QTLE", RowStyle.SUBTOTAL);
        rowTypes.put("QTEL", RowStyle.TOTAL);
        rowTypes.put("QTCO", RowStyle.SUBTOTAL);
        rowTypes.put("OTLO", RowStyle.TOTAL);
        rowTypes.put("ITLI", RowStyle.TOTAL);
        rowTypes.put("FTLF", RowStyle.TOTAL);
        rowTypes.put("SNCC", RowStyle.TOTAL);
    }

    @Override
    public void render(ReportWriter writer, FundamentalsLogic fi, ViewContext context, TopView topView) {
        registerRowTypes();
        FundamentalsData data = (FundamentalsData) fi.getData().get(FundamentalsType.DATA);
        ItemType styleSelector = (ItemType) context.get(ItemType.KEY);
        EntryType entrySelector = (EntryType) context.get(EntryType.KEY);
        // Nothing is written unless both selectors are present in the context.
        if ( styleSelector!= null && entrySelector!=null ) {
            renderSection(writer, data, styleSelector.getDataKey() , entrySelector.getDataContext());
        }
    }

    @Override
    public void render(ReportWriter writer, FundamentalsLogic fi, ViewContext context, String helpTopic) {
        // The topic must be non-empty and have "_" after its first character; "RES_3" selects
        // column 3, "_3" is rejected, and a non-numeric suffix makes parseInt throw.
        if ( !StringUtils.isNotEmpty(helpTopic) ||  helpTopic.indexOf("_")<=0) {
            return;
        }
        FundamentalsData data = (FundamentalsData) fi.getData().get(FundamentalsType.DATA);
        ItemType styleSelector = (ItemType) context.get(ItemType.KEY);
        EntryType entrySelector = (EntryType) context.get(EntryType.KEY);
        DataTable table = data.getTable(styleSelector.getDataKey(), entrySelector.getDataContext());
        int rowIndex = Integer.parseInt(helpTopic.substring(helpTopic.indexOf("_")+1));
        // Guards against an index outside the table's columns, e.g. 5 when there are only 4.
        if ( rowIndex<0 || rowIndex>=table.getRowCount()) {
            return;
        }
        DataRow row = table.getRow(rowIndex);
        if ( row==null) {
            return;
        }
        String typeCode = row.getType().getCode();
        String typeDesc = null;
        // Only claim, CSP and RES columns get a title line, which is the label text followed by a
        // space and the row label.
        if ( TYPE_CLAIM.equals(typeCode) ) {
            typeDesc = Labels.CLA_TITLE.text(" "+row.getLabel());
        } else if ( TYPE_CSP.equals(typeCode) ) {
            typeDesc = Labels.CSP_TITLE.text(" "+row.getLabel());
        } else if ( TYPE_RES.equals(typeCode) ) {
            typeDesc = Labels.RES_TITLE.text(" "+row.getLabel());
        }
        writer.append("<table>");
        if ( StringUtils.isNotEmpty(typeDesc) ) {
            writer.append("<tr><td>");
            writer.append(typeDesc);
            writer.append("</td></tr>");
        }
        // The note row is written only when the column has a non-empty note and a detail whose
        // code is non-empty; otherwise the empty branch adds nothing.
        if ( !StringUtils.isNotEmpty(row.getNote()) || row.getDetail()==null || !StringUtils.isNotEmpty( row.getDetail().getCode()) ) {
        } else {
            writer.append("<tr><td>");
            writer.append(Labels.NOTE_TITLE.text());
            writer.append(": ");
            writer.append("<span style=\"font-weight:normal;color:red\">");
            writer.append(row.getNote());
            writer.append(" ");
            writer.append(row.getDetail().getText());
            writer.append("</span>");
            writer.append("</td></tr>");
        }
        writer.append("</table>");
    }

    private void renderSection(ReportWriter writer, FundamentalsData data, DataKey styleKey, DataContext entryType) {
        DataTable table = data.getTable(styleKey, entryType);
        // Skips the whole section when there is no item catalog, no table or no columns.
        if ( data.getItemCatalog()==null || table==null || table.getRowCount()<=0 ) { // 没有定义显示的项目
            return;
        }
        writer.beginTable();
        renderHeader(writer, table, data.getTitle());
        renderRows(writer, data, styleKey, entryType, table);
        writer.endTable();
    }

    private void renderHeader(ReportWriter writer, DataTable table, String title) {
        writer.beginRow();
        // Every header cell uses the style's header attributes plus its font attributes.
        String rowAttrs = writer.getStyle().headerAttrs()+writer.getStyle().fontAttrs();
        writer.addTitleCell(writer.titleCellTag()+rowAttrs, Labels.TABLE_TITLE.format(new String[] {title}) );
        String tagHd = writer.headerCellTag()+rowAttrs;
        for(int i=0;i<table.getRowCount();i++) {
            DataRow row = table.getRow(i);
            if ( row==null )
                continue;
            // Each column gets a spacer cell before its header, matching the spacer that
            // renderRows writes before each value.
            writer.addHeaderSpacer(tagHd);
            writer.beginCell(tagHd);
            RowInfo rowInfo = row.getInfo();
            if ( StringUtils.isNotEmpty(rowInfo.getPrefix()) ) {
                writer.append(writer.format(rowInfo.getPrefix()));
                writer.append(" ");
            }
            writer.append( row.getInfo().getPeriod().getName() );
            writer.append(writer.lineBreak());
            writer.beginTable();
            writer.beginRow();
            writer.addCell(tagHd, rowInfo.getDescription());
            if ( StringUtils.isNotEmpty(row.getNote())) {
                if ( row.getDetail()==null || !StringUtils.isNotEmpty(row.getDetail().getCode()) ) {
                } else {
                    // The link target is the type code, "_" and the column index, the same form
                    // the help-topic render parses back.
                    writer.addLink(writer.getStyle().headerAttrs(), "info", row.getType().getCode()+"_"+i);
                }
            }
            writer.endRow();
            writer.endTable();
            writer.endCell();
        }
        writer.endRow();
    }

    private void renderRows(ReportWriter writer, FundamentalsData fd, DataKey styleKey, DataContext entryType, DataTable table) {
        // The catalog's items for the entry type become table rows, and the DataTable's rows are
        // the value columns.
        final List<DataItem> itemList = fd.getItemCatalog().getItems(entryType);
        final int rowCount = itemList.size();
        final int valueCount = table.getRowCount();
        String rowAttr;
        int rowIndex = 0, colIndex;
        boolean rowHidden, spanAdded = false;
        // One label column plus a spacer and a value per column; 3 columns give a span of 7.
        final int tdSpan = 1 + table.getRowCount()*2; // 包括第一个 Item列
        DataRow column;
        DataCell cell;
        String content;
        for(int i=0;i<rowCount;i++){
            DataItem item = itemList.get(i);
            //check the values in this item
            rowHidden = true;
            for(colIndex=0;colIndex<valueCount;colIndex++){
                column = table.getRow(colIndex);
                if ( column==null )
                    continue;
                cell = fd.getCell(item, styleKey, colIndex);
                if ( cell==null )
                    continue;
                content = item.getFormat().format(cell.getValue()).trim();
                if ( !StringUtils.isNotEmpty(content))
                    continue;
                if ( !ZERO.equals(content) ) {
                    rowHidden = false;
                    break;
                }
            }
            if ( rowHidden ) {
                continue;
            }
            rowAttr = writer.rowAttrs() + writer.getStyle().fontAttrs();
            RowStyle rowType = rowTypes.get(item.getCode());
            //根据ItemType设定属性
            if ( rowType.isBold() ) {
                rowAttr += " style=\"font-weight:bold\"";//加粗
                rowIndex = 0;
            }
            // Odd counter values get the stripe attributes; after a reset, normal rows go plain,
            // striped, plain.
            if ( rowIndex%2==1) {//偶数行需要背景色
                rowAttr += writer.getStyle().stripeAttrs();
            }
            // Skips the blank row here when the previous shown row already added one after itself,
            // so two blank rows never come together.
            if ( rowType.hasSpacerBefore() && !spanAdded) {//需要插入空的一行
                writer .addBlankRow(tdSpan);
            }
            writer.beginRow(); //tr
            //展示 description
            writer.addCell(writer.labelCellTag()+rowAttr, item.getDescription()); //td
            String hyperlinkTag = writer.valueCellTag()+rowAttr;
            for (int j = 0; j < valueCount; j++) {
                column = table.getRow(j);
                if (column == null)
                    continue;
                // A spacer before each value keeps the columns aligned with the header spacers.
                writer.addSpacer(rowAttr);
                cell = fd.getCell(item, styleKey, j);
                if ( cell!=null ) {
                    writer.addValueCell(hyperlinkTag, item.getFormat().format(cell.getValue()).trim());
                } else {
                    writer.addEmptyCell(hyperlinkTag);
                }
            }
            writer.endRow();
            if ( rowType.hasSpacerAfter() ) {//下面需要插入空行
                writer.addBlankRow(tdSpan);
                // Tells the next shown row that a blank row is already in place.
                spanAdded = true;
            } else {
                spanAdded = false;
            }

            //更新序号
            if ( rowType==RowStyle.NORMAL ) {
                rowIndex++;
            } else {
                rowIndex = 0;
            }
        }
    }
}
