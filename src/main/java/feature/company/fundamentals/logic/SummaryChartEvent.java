package feature.company.fundamentals.logic;

import java.util.EventObject;

import jextend.DataResult;

/**
 * A change of the financial summary chart's model: its data, an entry's status, or the chart's layout.
 */
public class SummaryChartEvent extends EventObject {

    /**
     * The kind of change.
     */
    public enum Type {
        /**
         * DATA: entry types or period changed; STATUS: an entry's data set; LAYOUT: chart bounds
         * set.
         */
        DATA,
        STATUS,
        LAYOUT
    }

    private final Type type;

    public SummaryChartEvent(Object source, Type type) {
        super(source);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Any status other than OK or NO_DATA, including unknown ones, reads as a connection error.
     */
    public static FinancialSummaryChartEvent$MessageId toMessageId(int status) {
        switch (status) {
            case DataResult.OK:
                return FinancialSummaryChartEvent$MessageId.OK;
            case DataResult.NO_DATA:
                return FinancialSummaryChartEvent$MessageId.NO_DATA;
            default:
                return FinancialSummaryChartEvent$MessageId.CONNECTION_ERROR;
        }
    }
}
