package com.ib.support.indicator;

import com.ib.support.ib.InputParamsEditor;

/** Makes the editor for a kind of parameters: a comma-separated list of parameter names. */
public class ParamsEditorFactory {

    public static ParamsEditor create(String paramsType) {
        // "length,source" gives the names "length" and "source". No trimming is done, so "a, b"
        // gives " b". Null or empty gives no fields.
        String[] names = paramsType == null || paramsType.isEmpty() ? new String[0] : paramsType.split(",");
        // Always an InputParamsEditor, so callers can cast to it.
        return new InputParamsEditor(names);
    }
}
