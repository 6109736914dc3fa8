/*
 * A radio button labelled with an alert option's name, which carries that option for getOption.
 */
package trader.alert.wizard;

import javax.swing.JRadioButton;

import trader.alert.data.AlertOption;

/**
 * Chooses one alert option.
 */
class AlertOptionButton extends JRadioButton {

    private final AlertOption option;

    AlertOptionButton(AlertOption option) {
        super(option.getName());
        this.option = option;
    }

    AlertOption getOption() {
        return option;
    }
}
