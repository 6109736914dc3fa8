package belvalio.chart;

import java.util.Comparator;

/** The order graphs are listed in: the main graph first, then by pane and name. */
public class GraphOrder {

    /**
     * false sorts before true, so main graphs come first; a null name sorts as the text null.
     */
    public static final Comparator<TwsGraphSettings> COMPARATOR = Comparator
        .comparing((TwsGraphSettings g) -> !g.isMainGraph())
        .thenComparingInt(TwsGraphSettings::getPaneIndex)
        .thenComparing(g -> String.valueOf(g.getName()));
}
