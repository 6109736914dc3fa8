package feature.details.common;

/**
 * A model a row context may match, e.g. the empty model of a row without changes.
 */
public interface RowModel {

    /**
     * True if the context fits this model; reached through RowContext.matchesModel.
     */
    boolean matches(RowContext context);
}
