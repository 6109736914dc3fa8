package com.ib.support.indicator;

/** Where an editor takes its values from. */
public enum LoadMode {
    /**
     * ParamsEditor.load takes one of these.
     */
    DEFAULT, SAVED
}
