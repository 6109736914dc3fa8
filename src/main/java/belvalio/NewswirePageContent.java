package belvalio;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved content of a news page: its mode and the ids of the news sources it shows.
 */
public class NewswirePageContent extends AbstractContent {
    private int m_mode;
    private ArrayList<String> m_sources = new ArrayList<String>();

    public int getMode() {
        return m_mode;
    }

    public List<String> getSources() {
        // Returns the live list, so changes by callers change the saved sources.
        return m_sources;
    }
}
