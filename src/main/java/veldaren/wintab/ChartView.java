/*
 * Shows the current instrument's symbol in a label at the top of a border-layout panel. Setting
 * chart settings reads the instrument from them and passes it through setInstrument, so the stored
 * instrument and the label text always change together.
 */
package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.chart.ChartSettingKey;
import belvalio.chart.ChartSettings;

import jclient.Instrument;

/**
 * A tab's chart: shows the instrument its chart settings name.
 */
public class ChartView extends JPanel implements InstrumentView {

    private final JLabel title = new JLabel();
    private ChartSettings chartSettings;
    private Instrument instrument = Instrument.EMPTY;

    public ChartView() {
        super(new BorderLayout());
        add(title, BorderLayout.NORTH);
    }

    public ChartSettings getChartSettings() {
        return chartSettings;
    }

    public void setChartSettings(ChartSettings chartSettings) {
        this.chartSettings = chartSettings;
        // Null settings reset the view to Instrument.EMPTY instead of reading the INSTRUMENT key.
        setInstrument(chartSettings == null ? Instrument.EMPTY : chartSettings.get(ChartSettingKey.INSTRUMENT));
    }

    public Instrument getInstrument() {
        return instrument;
    }

    @Override
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
        // EMPTY is compared by identity and gives a blank title instead of calling getSymbol on
        // it.
        title.setText(instrument == Instrument.EMPTY ? "" : instrument.getSymbol());
    }
}
