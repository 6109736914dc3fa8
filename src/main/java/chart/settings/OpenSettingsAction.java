/*
 * Toolbar button action that turns on the settings-access feature, looks up the settings node of
 * the time-and-sales plugin in the configuration navigator and opens it over the active frame.
 * When no node is found it reports an error built from the localized labels instead. The button
 * uses the settings label as its tooltip.
 */
package chart.settings;

import feature.configure.plugins.generic.PluginNodes;
import feature.selector.FeatureSelector;
import feature.selector.Features;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jclient.ClientContext;

import jutils.StringUtils;

import trader.action.ButtonAction;

import trader.common.tag.Labels;

import trader.configuration.data.AbstractConfiguration;

final class OpenSettingsAction extends ButtonAction {
    OpenSettingsAction() {
        super();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        FeatureSelector selector = AbstractConfiguration.current().features();
        // Both branches request the feature enabled; with controlFlag zero the call is skipped
        // when the feature is already on.
        if (ChartWindowConfig.controlFlag == 0) {
            if (!selector.isEnabled(Features.SETTINGS_ACCESS)) {
                selector.setEnabled(Features.SETTINGS_ACCESS, true);
            }
        } else {
            selector.setEnabled(Features.SETTINGS_ACCESS, true);
        }

        String target = AbstractConfiguration.current().navigator().findNode(
                "Time-Sales",
                PluginNodes.SETTINGS);

        // The early return leaves the message below for a null node or a nonzero controlFlag.
        if (ChartWindowConfig.controlFlag == 0 && target != null) {
            AbstractConfiguration.current().navigator().openNode(target, ClientContext.activeFrame());
            return;
        }

        StringBuilder sb = new StringBuilder("Can't open settings, since config node ");
        sb.append(Labels.TIME_SALES.text())
                .append("->")
                .append(Labels.SETTINGS.text())
                .append(" wasn't found.");
        StringUtils.error(sb.toString());
    }

    @Override
    public JButton createButton() {
        JButton button = super.createButton();
        button.setToolTipText(Labels.SETTINGS.text());
        return button;
    }
}
