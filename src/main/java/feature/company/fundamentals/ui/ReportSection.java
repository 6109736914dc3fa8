package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.logic.ViewContext;

import jclient.TopView;

/**
 * A section of the fundamentals window written as HTML: the section itself, and the text of a link
 * clicked in it. The window calls the {@link ReportWriter} forms; a section written for a plain
 * {@link TableWriter} is reached through them.
 */
public interface ReportSection {

    /**
     * Writes nothing by default, so a section that overrides neither render form shows empty.
     */
    default void render(TableWriter writer, FundamentalsLogic logic, ViewContext context, TopView top) {
    }

    /**
     * An unhandled link writes nothing, and the popup is empty.
     */
    default void onLink(TableWriter writer, FundamentalsLogic logic, ViewContext context, String id) {
    }

    default void render(ReportWriter writer, FundamentalsLogic logic, ViewContext context, TopView top) {
        // ReportWriter extends TableWriter, so the cast always succeeds, and a section written
        // only for TableWriter is reached this way.
        render((TableWriter) writer, logic, context, top);
    }

    default void render(ReportWriter writer, FundamentalsLogic logic, ViewContext context, String link) {
        // The link form always goes to onLink with the same writer.
        onLink(writer, logic, context, link);
    }
}
