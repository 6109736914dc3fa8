/*
 * A market scanner column that shows how long each scan result has been in the scan, using
 * StringUtils.formatElapsed on the result's scan time.
 */
package jcolumn;

import jclient.ClientContext;
import jclient.OrderEntry;

import ji18n.Language;

import jutils.StringUtils;

import scanner.ScanResult;

public class InScanTimeColumn extends MarketScannerColumn {

    InScanTimeColumn() {
        super(48, 4510);
        setAlignment(4);
        setWidth(40);
    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        super.drawCell(context, layout, 48);
        setTitle(Language.get("In_Scan_Time"));
        setTooltip(Language.get("Column_Tip_In_Scan_Time"));
    }

    @Override
    public final Object getCellValue(OrderEntry row) {
        // Rows that aren't scan results show an empty string rather than null.
        if (!(row instanceof ScanResult)) {
            return "";
        }
        return StringUtils.formatElapsed(((ScanResult) row).getScanTime());
    }
}
