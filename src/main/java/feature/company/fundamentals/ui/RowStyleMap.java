package feature.company.fundamentals.ui;

import java.util.HashMap;

/**
 * Row styles by item code; codes without an entry are NORMAL.
 */
class RowStyleMap extends HashMap<String, RowStyle> {

    @Override
    public RowStyle get(Object code) {
        // get never returns null for a missing code, but containsKey still reports such codes as
        // absent.
        RowStyle style = super.get(code);
        return style != null ? style : RowStyle.NORMAL;
    }
}
