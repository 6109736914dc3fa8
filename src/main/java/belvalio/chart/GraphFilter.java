package belvalio.chart;

/** Picks graphs of a chart (the settings filter under the name the chart settings use). */
public interface GraphFilter extends SettingsFilter {
}
