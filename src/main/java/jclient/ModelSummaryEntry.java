package jclient;

/**
 * The summary row of the models table: the totals of all models.
 */
public class ModelSummaryEntry extends OrderEntry {

    public ModelSummaryEntry() {
        // No order backs the summary row, so super gets null.
        super(null);
    }
}
