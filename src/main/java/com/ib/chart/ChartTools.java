/*
 * Maps chart toolbar actions to handlers and carries out bar size, period, zoom and indicator
 * choices on a chart window's selected pane. handlerFor returns a consumer that casts its argument
 * to ChartWindow before acting. The choose methods ask with a dialog, apply the choice and then
 * save the window, while a cancelled dialog changes nothing. applyStep and applyPeriod change the
 * pane's settings and always end with a reload, so the bars are loaded again for the new settings.
 */
package com.ib.chart;

import java.awt.BorderLayout;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ib.support.indicator.ParamsEditor;
import com.ib.support.indicator.ParamsEditorFactory;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsIndicatorSettings;

import chart.settings.ChartAction;
import chart.settings.ChartWindowConfig;

import com.ib.chart.action.ChartActions;
import com.ib.chart.gui.ChartPane;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorBridge;
import solleza.indicator.IndicatorDescriptor;
import solleza.indicator.IndicatorListPanel;
import solleza.settings.Setting;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodIds;

/** What the chart window's toolbar buttons do. */
public class ChartTools {

    /** The handler of the action, or null for actions the window does not offer. */
    public static Consumer<Object> handlerFor(ChartAction action) {
        // Actions are matched by identity; an action not listed here gets null, which callers must
        // handle.
        if (action == ChartActions.BAR_SIZE) {
            return window -> chooseStep((ChartWindow) window);
        }
        if (action == ChartActions.PERIOD) {
            return window -> choosePeriod((ChartWindow) window);
        }
        if (action == ChartActions.INDICATORS) {
            return window -> addIndicator((ChartWindow) window);
        }
        if (action == ChartActions.ZOOM_OUT) {
            return window -> zoom((ChartWindow) window, 1);
        }
        if (action == ChartActions.ZOOM_IN) {
            return window -> zoom((ChartWindow) window, -1);
        }
        if (action == ChartActions.TIME_SALES) {
            return window -> com.ib.chart.timesales.TimeSalesWindow.open(((ChartWindow) window).getContext(),
                ((ChartWindow) window).getSelectedPane().settings().getPrimaryGraph().getInstrument(
                    ((ChartWindow) window).getContext()));
        }
        // One lambda serves both sides; the captured action decides on each call whether a buy or
        // a sell action is performed.
        if (action == ChartActions.BUY || action == ChartActions.SELL) {
            return window -> ((ChartWindow) window).getTradingComponent().perform(
                action == ChartActions.BUY ? new jhotkey.BuyAction() : new jhotkey.SellAction());
        }
        if (action == ChartActions.SETTINGS) {
            return window -> ChartWindowConfig.openSettingsAction().actionPerformed(null);
        }
        if (action == ChartActions.REFRESH) {
            return window -> ((ChartWindow) window).getSelectedPane().reload();
        }
        return null;
    }

    static void chooseStep(ChartWindow window) {
        ChartPane pane = window.getSelectedPane();
        // The current step is preselected; a null result means the dialog was cancelled.
        Object choice = JOptionPane.showInputDialog(window, "Bar size", "Bar size", JOptionPane.PLAIN_MESSAGE, null,
            SettingsRegistry.ALL.toArray(), pane.settings().getPrimaryGraph().getStep());
        if (choice != null) {
            applyStep(pane, (Setting) choice);
            window.save();
        }
    }

    /** Gives the chart's graphs the step and loads their bars again. */
    public static void applyStep(ChartPane pane, Setting step) {
        pane.settings().applyStepToGraphs(step, TwsChartSettings.DEFAULT_STEP_FUNCTOR, false);
        pane.reload();
    }

    static void choosePeriod(ChartWindow window) {
        ChartPane pane = window.getSelectedPane();
        // Offers the predefined periods with ids 0 to 7, the same range zoom clamps to.
        TimePeriod[] periods = new TimePeriod[8];
        for (int i = 0; i < periods.length; i++) {
            periods[i] = TimePeriodIds.fromId(i);
        }
        Object choice = JOptionPane.showInputDialog(window, "Period", "Period", JOptionPane.PLAIN_MESSAGE, null,
            periods, pane.settings().getTimePeriod());
        if (choice != null) {
            applyPeriod(pane, (TimePeriod) choice);
            window.save();
        }
    }

    /** Shows the chart over the period, with the bar size picked for it. */
    public static void applyPeriod(ChartPane pane, TimePeriod period) {
        pane.settings().applyTimePeriod(period);
        // The period is marked as set by hand, not automatic.
        pane.settings().setAutoTimePeriod(false);
        // The steps that fit the period are found first, and one is picked from them with the
        // current step as reference; when none is picked the graphs keep their step, and the
        // reload still runs.
        List<Setting> steps = solleza.SettingsSelector.findSettingsForPeriod(period, null, false);
        Setting step = solleza.SettingsSelector.pickSetting(pane.settings().getPrimaryGraph().getStep(), steps, false);
        if (step != null) {
            pane.settings().applyStepToGraphs(step, TwsChartSettings.DEFAULT_STEP_FUNCTOR, false);
        }
        pane.reload();
    }

    /** Shows the next longer (1) or shorter (-1) predefined period. */
    static void zoom(ChartWindow window, int direction) {
        zoom(window.getSelectedPane(), direction);
    }

    /** Shows the chart over the next longer (1) or shorter (-1) predefined period; its window saves it. */
    public static void zoom(ChartPane pane, int direction) {
        // Clamped to 0..7: from id 3 with direction 1 the period becomes id 4, while zooming out
        // at id 7 stays at 7 and zooming in at id 0 stays at 0.
        int id = Math.max(0, Math.min(7, pane.settings().getTimePeriod().getId() + direction));
        applyPeriod(pane, TimePeriodIds.fromId(id));
        // Only a pane held by a ChartWindow is saved; under any other holder the change is not
        // saved here.
        if (pane.settings().getWindow() instanceof ChartWindow) {
            ((ChartWindow) pane.settings().getWindow()).save();
        }
    }

    /** Lets the user pick an indicator and its inputs, and adds it to the chart; a refused input adds none. */
    static void addIndicator(ChartWindow window) {
        ArIndicatorDescriptor list = new ArIndicatorDescriptor();
        JComboBox<IndicatorDescriptor> combo = new JComboBox<IndicatorDescriptor>(list.getDescriptors());
        // One-element arrays let the combo listener replace the descriptor, editor and input
        // panel, since a lambda may only capture effectively final locals.
        IndicatorDescriptor[] descriptor = { (IndicatorDescriptor) combo.getSelectedItem() };
        // An empty descriptor list leaves the combo empty, and no dialog is shown.
        if (descriptor[0] == null) {
            return;
        }
        IndicatorBridge bridge = descriptor[0].toView();
        ParamsEditor[] params = { ParamsEditorFactory.create(descriptor[0].getPluginInfo().getParamsType()) };
        IndicatorListPanel[] inputs = { new IndicatorListPanel(bridge, true, list) };
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(combo, BorderLayout.NORTH);
        if (params[0].getComponent() != null) {
            panel.add(params[0].getComponent(), BorderLayout.CENTER);
        }
        panel.add(inputs[0], BorderLayout.SOUTH);
        combo.addActionListener(e -> {
            IndicatorDescriptor picked = (IndicatorDescriptor) combo.getSelectedItem();
            // Reselecting the current descriptor keeps the shown editors and their edits.
            if (picked == null || picked == descriptor[0]) {
                return;
            }
            if (params[0].getComponent() != null) {
                panel.remove(params[0].getComponent());
            }
            panel.remove(inputs[0]);
            descriptor[0] = picked;
            params[0] = ParamsEditorFactory.create(picked.getPluginInfo().getParamsType());
            inputs[0] = new IndicatorListPanel(picked.toView(), true, list);
            if (params[0].getComponent() != null) {
                panel.add(params[0].getComponent(), BorderLayout.CENTER);
            }
            panel.add(inputs[0], BorderLayout.SOUTH);
            panel.revalidate();
            panel.repaint();
            // The dialog exists only while it is shown; packing it fits it to the swapped editors.
            java.awt.Window dialog = SwingUtilities.getWindowAncestor(panel);
            if (dialog != null) {
                dialog.pack();
            }
        });
        if (JOptionPane.showConfirmDialog(window, panel, "Add study", JOptionPane.OK_CANCEL_OPTION)
            == JOptionPane.OK_OPTION) {
            TwsIndicatorSettings settings = new TwsIndicatorSettings(descriptor[0].getClassName());
            try {
                // Parameters are stored before inputs; an IllegalArgumentException from either
                // ends the method with no study added and no save.
                params[0].store(settings, true);
                inputs[0].applySettingsChanged(settings);
            } catch (IllegalArgumentException refused) {
                return;
            }
            // The study is added under the descriptor's short name, and only then is the window
            // saved.
            window.getSelectedPane().addStudy(settings, descriptor[0].getShortName());
            window.save();
        }
    }
}
