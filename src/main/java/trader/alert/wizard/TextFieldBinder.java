/*
 * On each instrument event, copies the text alert's stored value into the owner's text field, or
 * null without one; the instrument goes unused.
 */
package trader.alert.wizard;

import jclient.Instrument;

import trader.alert.data.TextAlert;
import trader.common.data.ItemListener;

class TextFieldBinder implements ItemListener {

    final TextAlert data;
    final AlertFieldPanel owner;

    TextFieldBinder(AlertFieldPanel panel, TextAlert data) {
        this.owner = panel;
        this.data = data;
    }

    @Override
    public void onItem(Instrument inst) {
        AlertFieldPanel.getTextField(owner).setText(data.hasValue() ? data.getValue() : null);
    }

}
