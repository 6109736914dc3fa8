/*
 * Four series of the financials chart, each with the label toString returns and the fixed color
 * FinancialsChart fills its bars with.
 */
package jhmds.financials;

import java.awt.Color;

/**
 * A series of the company financials chart.
 */
public enum CompanyFinancialsEntryType {
    STOCK_PRICE("Stock price", new Color(0x3070d0)),
    REVENUE("Revenue", new Color(0x50a050)),
    EPS("EPS", new Color(0xd08030)),
    DIVIDEND("Dividend", new Color(0xa050a0));

    private final String text;
    private final Color color;

    CompanyFinancialsEntryType(String text, Color color) {
        this.text = text;
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Gives the label, not the constant name.
     */
    @Override
    public String toString() {
        return text;
    }
}
