/*
 * A ParamsEditor that also holds an input index and a current name for callers to set and read;
 * ParamsEditorFactory returns this type for every parameter list.
 */
package com.ib.support.ib;

import com.ib.support.indicator.ParamsEditor;

/** Edits the parameters of an indicator used as another indicator's input. */
public class InputParamsEditor extends ParamsEditor {

    /**
     * These stay 0 and null until their setters run, and neither value is checked.
     */
    private int inputIndex;
    private String currentName;

    public InputParamsEditor(String[] names) {
        super(names);
    }

    public int getInputIndex() {
        return inputIndex;
    }

    public void setInputIndex(int inputIndex) {
        this.inputIndex = inputIndex;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }
}
