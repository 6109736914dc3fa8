package belvalio.chart;

import java.util.Objects;

/**
 * Identifies a graph of a chart: its contract (symbol), price source and qualifier (study name or
 * graph id).
 */
public class GraphKey implements Comparable<GraphKey>, mivalia.DontObfuscate {

    private String m_contract;
    private String m_source;
    private String m_qualifier;

    /**
     * Leaves every part null, unlike the public constructor, which turns null into empty text.
     */
    private GraphKey() {
    }

    public GraphKey(String contract, String source, String qualifier) {
        // Null parts become empty, so a null part and an empty part give equal keys.
        m_contract = contract == null ? "" : contract;
        m_source = source == null ? "" : source;
        m_qualifier = qualifier == null ? "" : qualifier;
    }

    /** The contract part: the symbol. */
    public String getId() {
        return m_contract;
    }

    public String getName() {
        return m_contract;
    }

    public String getSource() {
        return m_source;
    }

    public String getQualifier() {
        return m_qualifier;
    }

    /** The whole key as one text. */
    public String getKey() {
        // Example: contract ABC, source S and an empty qualifier give ABC|S|.
        return m_contract + "|" + m_source + "|" + m_qualifier;
    }

    @Override
    public int compareTo(GraphKey other) {
        // Compared as the joined text, consistent with equals.
        return getKey().compareTo(other.getKey());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GraphKey && ((GraphKey) o).getKey().equals(getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_contract, m_source, m_qualifier);
    }

    @Override
    public String toString() {
        return getKey();
    }
}
