package itemfilter;

/**
 * A column shown only for some item types.
 */
public interface ItemTypeFilter {
}
