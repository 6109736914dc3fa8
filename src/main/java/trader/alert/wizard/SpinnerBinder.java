/*
 * On each instrument event, loads the instrument and the alert's stored value into the owner's
 * spinner and stores the instrument's reference value. When the panel uses a fallback and that
 * reference is null, the fallback value replaces it. The panel is then refreshed.
 */
package trader.alert.wizard;

import jclient.Instrument;

import trader.alert.data.SpinnerAlert;
import trader.common.data.ItemListener;

class SpinnerBinder implements ItemListener {

    final SpinnerAlert data;
    final SpinnerPanel owner;

    SpinnerBinder(SpinnerPanel panel, SpinnerAlert data) {
        this.owner = panel;
        this.data = data;
    }

    @Override
    public void onItem(Instrument inst) {
        SpinnerPanel.getSpinner(owner).setInstrument(inst);
        SpinnerPanel.getSpinner(owner).setValue(data.hasValue() ? data.getValue() : null);
        SpinnerPanel.setReferenceValue(owner, inst.getReferenceValue());

        if (SpinnerPanel.useFallback(owner) && SpinnerPanel.getReferenceValue(owner) == null) {
            SpinnerPanel.setReferenceValue(owner, SpinnerPanel.getFallbackValue(owner));
        }

        SpinnerPanel.refresh(owner);
    }

}
