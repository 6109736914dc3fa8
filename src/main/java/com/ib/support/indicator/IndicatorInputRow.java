package com.ib.support.indicator;

/** A row of an indicator's input editor. */
public interface IndicatorInputRow {
    /**
     * Each row edits one input, which setInputIndex identifies.
     */
    void selectIndicatorByName(String name);

    void setLabelText(String text);

    void setInputIndex(int index);

    void setCurrentName(String name);

    void refreshLayout(boolean allowSwitch);

    void setParamsVisible(boolean visible);
}
