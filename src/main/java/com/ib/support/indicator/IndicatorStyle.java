package com.ib.support.indicator;

/** How an indicator is drawn. */
public enum IndicatorStyle {
    /**
     * IndicatorInfo.getStyle defaults to LINE.
     */
    LINE, HISTOGRAM
}
