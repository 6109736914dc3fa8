/*
 * Maps order side chars to their opposite and to text, and back; each test checks only for BUY, so
 * any other value, null included in fromCode, counts as SELL.
 */
package jfix;

/**
 * Order side codes: '1' buy, '2' sell.
 */
public class Sides {
    public static final char BUY = '1';
    public static final char SELL = '2';

    public static char opposite(char side) {
        return side == BUY ? SELL : BUY;
    }

    public static String sideCode(char side) {
        return side == BUY ? "BUY" : "SELL";
    }

    public static String sideName(char side) {
        return side == BUY ? "Buy" : "Sell";
    }

    public static char fromCode(String code) {
        return "BUY".equals(code) ? BUY : SELL;
    }
}
