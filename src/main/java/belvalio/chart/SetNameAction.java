/*
 * Gives each graph it is applied to the stored name through setName, whatever that graph's price
 * source.
 */
package belvalio.chart;

/** Names a graph (its folder name). */
final class SetNameAction implements GraphAction {

    final String name;
    final String source;

    SetNameAction(String name, String source) {
        this.name = name;
        this.source = source;
    }

    @Override
    public void apply(TwsGraphSettings graph) {
        graph.setName(name);
    }
}
