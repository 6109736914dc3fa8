package com.ib.chart.share;

/** What the user chose when shared trend lines would become the chart's own. */
public enum TrendlineShareManager$ToDistinctChoices {
    /**
     * Only these two answers exist. ordinal() follows this order, so keep the order if ordinals
     * are stored.
     */
    DETACH, CANCEL
}
