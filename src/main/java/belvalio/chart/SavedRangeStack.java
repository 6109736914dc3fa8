package belvalio.chart;

import java.util.ArrayDeque;

/** The ranges a chart showed before each zoom, latest last. */
public class SavedRangeStack extends ArrayDeque<long[]> {
}
