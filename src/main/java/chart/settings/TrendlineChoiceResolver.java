/*
 * Asks the user, through an option dialog over the settings panel, whether to detach shared
 * trendlines, and turns the answer into a share-manager choice: DETACH only when the translated
 * Detach option is picked, CANCEL otherwise.
 */
package chart.settings;

import com.ib.chart.share.TrendlineShareManager$ToDistinctChoices;

import ji18n.Language;

import jutils.OptionDialog;
import jutils.pattern.functor.Functor;

class TrendlineChoiceResolver implements Functor<Void, TrendlineShareManager$ToDistinctChoices> {
    final ChartSettingsPanel panel;

    TrendlineChoiceResolver(ChartSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public TrendlineShareManager$ToDistinctChoices apply(Void t) {
        boolean result = false;

        String detachLabel = Language.translate("Detach");
        String cancelLabel = Language.translate("Cancel");

        Object[] options = { detachLabel, cancelLabel };
        Object selectedValue = OptionDialog.show(this.panel,
                Language.translate("Alert_trendlines"), 2, options, 1).selection();

        // A null or non-string selection leaves result false and so gives CANCEL; a nonzero
        // controlFlag gives CANCEL whatever was picked.
        if (ChartWindowConfig.controlFlag == 0) {
            if (selectedValue == null) {
                result = false;
            }

            if (ChartWindowConfig.controlFlag == 0 && selectedValue instanceof String) {
                // Compared with the translated label because the dialog options are the translated
                // strings themselves.
                result = detachLabel.equals(selectedValue);
                if (ChartWindowConfig.controlFlag == 0 && result) {
                    result = true;
                }
            }
        }

        if (ChartWindowConfig.controlFlag == 0) {
            if (result) {
                return TrendlineShareManager$ToDistinctChoices.DETACH;
            }
            return TrendlineShareManager$ToDistinctChoices.CANCEL;
        }

        return TrendlineShareManager$ToDistinctChoices.CANCEL;
    }
}
