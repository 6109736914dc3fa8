/*
 * Integer delta input column for delta-neutral rows. It reads and writes the row's delta, parses
 * typed text as an integer and formats values back. Null and Integer.MAX_VALUE are both shown as
 * an empty string. The drop-down choices are the current delta plus five integers on each side.
 */
package jcolumn;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingConstants;

import feature.spreadbuilder.ui.DeltaNeutralRow;

import jclient.ClientContext;

import jutils.StringUtils;

import trader.common.tag.Label;
import trader.common.tag.Labels;

public class DNInputDelta extends AbstractDNInputColumn<Integer> {
    @Override
    public Label getTitleLabel() {
        return Labels.DELTA;
    }
    public DNInputDelta() {
        super(3918);
    }
    @Override
    public void init(ClientContext context, Layout layout, int viewId) {
        super.init(context, layout, viewId);
        setAlignment(SwingConstants.RIGHT);
        setWidth(80);
    }
    @Override
    protected Integer getInputValue(DeltaNeutralRow o) {
        return o.getDelta();
    }
    @Override
    protected void setInputValue(DeltaNeutralRow o, Integer delta) {
        o.setDelta(delta);
    }
    @Override
    protected Integer parse(String str) throws ParseException {
        return StringUtils.parseInteger(str);
    }
    @Override
    protected String format(Integer delta) {
        if (delta == null) return "";
        return (delta == Integer.MAX_VALUE) ? "" : StringUtils.formatInteger(delta);
    }
    @Override
    protected List<String> getChoices(DeltaNeutralRow o, Integer objValue) {
        Integer delta = objValue;
        // No choices are offered when the delta is unset or equals MAX_VALUE.
        if (delta == null) return Collections.emptyList();
        if (delta == Integer.MAX_VALUE) return Collections.emptyList();
        // The eleven options are centred on the current value and ascend. For delta 30 the list
        // runs from 25 to 35, with 30 at index 5.
        int range= 5;
        String[] arOptions = new String[range * 2 + 1];
        arOptions[range] = format(delta);
        for (int ii = 1; ii <= range; ii++) {
            arOptions[range - ii] = format(delta.intValue() - ii);
            arOptions[range + ii] = format(delta.intValue() + ii);
        }
        return Arrays.asList(arOptions);
    }
}
